package com.onesignal;

/**
 * Stand-in for the OneSignal push service, which can't be had here: it keeps the subscription
 * state that the app sets.
 */
public class OneSignal {

    public static boolean subscribed = true;

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
