package com.dorviria.galatasaray.utilities;

public class Constant {

    /**
     * The settings endpoint of the app's admin server. A setting, not a constant: it points at
     * this machine, and a test or the start sets it to the admin server stand-in's port.
     */
    public static String URL_SETTINGS = "http://localhost/api/settings";
}
