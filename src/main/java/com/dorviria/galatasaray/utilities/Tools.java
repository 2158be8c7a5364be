/*
 * Answers whether the device has a connected active network, using the context given at
 * construction.
 */
package com.dorviria.galatasaray.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tools {

    private final Context context;

    public Tools(Context context) {
        this.context = context;
    }

    /**
     * Whether the active network is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not connected
        // gives false too.
        return networkInfo != null && networkInfo.isConnected();
    }
}
