/*
 * Keeps the one application object reachable statically, builds the app-open ad manager as the
 * process starts so it sees every later activity resume, and creates the Volley queue only when
 * the first request arrives.
 */
package com.dorviria.galatasaray.activities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorviria.galatasaray.utilities.AppOpenAdManager;

/**
 * The application: one Volley request queue and one app-open ad manager for the whole app.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;
    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appOpenAdManager = new AppOpenAdManager(this);
    }

    /**
     * Returns null until onCreate has run, and the single application object after that.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * The queue uses the application context, so it lives as long as the process and not as long
     * as any one screen.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(request);
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }
}
