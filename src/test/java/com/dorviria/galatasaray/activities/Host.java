package com.dorviria.galatasaray.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * What the start and the tests share of the host: the network's state, the launch of the
 * manifest's launcher activity, and the main looper run until a screen is started.
 */
class Host {

    static void connect(boolean connected) {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    static Activity launch(Bundle extras) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).putExtras(extras);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Runs the main looper 100 ms at a time until the activity starts another, for at most the
     * given seconds of real time (the admin server answers in real time); null if none started.
     */
    static Intent nextStarted(Activity activity, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
