/*
 * Tracks the most recently resumed activity and shows an app-open ad on it, loading one ad at a
 * time. showAdIfAvailable does both jobs: with no ad held it only starts a load and returns, and a
 * later call shows the held ad and drops it, so each loaded ad is shown at most once. The
 * constructor registers the lifecycle callbacks, so the manager must exist before the first
 * activity resumes.
 */
package com.dorviria.galatasaray.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad for Config.ADMOB_APP_OPEN_AD_UNIT_ID and shows it on the activity in
 * front.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd = false;
    /**
     * Set on every resume and never cleared, so it is null until some activity resumes and then
     * holds the last one resumed.
     */
    private Activity currentActivity;

    public AppOpenAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void loadAd() {
        // A call while a load is in flight starts no second load.
        if (isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, Config.ADMOB_APP_OPEN_AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No ad is kept after a failure, so the next showAdIfAvailable call starts a fresh
                // load.
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded ad, once, and hands its callbacks to the given one. With no ad loaded it
     * loads one and shows nothing.
     */
    public void showAdIfAvailable(FullScreenContentCallback fullScreenContentCallback) {
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Cleared before showing, so a call made while the ad is up starts a new load instead of
        // showing this ad again.
        appOpenAd = null;
        ad.setFullScreenContentCallback(fullScreenContentCallback);
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
