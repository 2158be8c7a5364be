package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which is not served here: why an ad did not load.
 */
public class LoadAdError {

    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
