/*
 * Process-wide mutable settings that the screens read directly, with no locking and no notice of
 * change. Strings start as "" and numbers and booleans as 0 and false until they are filled. Most
 * fields have a getter of the same name in SharedPref.
 */
package com.dorviria.galatasaray.utilities;

/**
 * App-wide settings. ActivitySplash.passData fills them from SharedPref; the screens read them.
 */
public class Config {

    public static String PACKAGE_NAME = "";

    public static int NUM_OF_COLUMNS_Category_Detail;
    public static String APP_NAME = "";
    public static String APP_VERSION = "";
    public static String AUTHOR = "";
    public static String EMAIL = "";
    public static String DEVELOPED_BY = "";

    public static boolean APP_IN_STARTUP;
    public static boolean ENABLE_SET_WALLPAPER_WITH_OTHER_APPS;
    public static String EXIT_DIALOG = "";

    public static boolean BANNER_ON_MAIN_PAGE;
    public static boolean BANNER_ON_WALLPAPER_DETAIL;
    public static boolean BANNER_ON_SEARCH;
    public static boolean BANNER_ON_IMAGE_SLIDER;

    public static boolean INTERSTITIAL_ON_MAIN_PAGE;
    public static boolean INTERSTITIAL_ON_WALLPAPER_DETAIL;
    public static boolean INTERSTITIAL_ON_IMAGE_SLIDER;
    public static boolean INTERSTITIAL_ON_SET_WALLPAPER;
    /**
     * Its SharedPref counterpart is the _SEARCH_WALLPAPER pair, stored under
     * "interstitial_on_search_wallpaper".
     */
    public static boolean INTERSTITIAL_ON_SEARCH;

    public static boolean NATIVE_ON_WALLPAPER_DETAIL;

    /**
     * The tests use "on" or "off" for the status and "admob" or "unity" for the type; with admob
     * and on, the splash holds for an app-open ad before it opens MainActivity.
     */
    public static String AD_STATUS = "";
    public static String AD_TYPE = "";
    /**
     * AppOpenAdManager reads this on each load, so a value changed later applies from the next
     * load.
     */
    public static String ADMOB_APP_OPEN_AD_UNIT_ID = "";
    public static String ADMOB_BANNER_UNIT_ID = "";
    public static String ADMOB_INTERSTITIAL_UNIT_ID = "";
    public static String ADMOB_NATIVE_UNIT_ID = "";

    public static String APPLOVIN_BANNER_UNIT_ID = "";
    public static String APPLOVIN_INTERSTITIAL_UNIT_ID = "";
    public static String APPLOVIN_NATIVE_UNIT_ID = "";
    public static String STARTAPP_APP_ID = "";

    public static String UNITY_GAME_ID = "";
    public static String UNITY_BANNER_PLACEMENT_ID = "";
    public static String UNITY_INTERSTITIAL_PLACEMENT_ID = "";

    public static int INTERSTITIAL_AD_INTERVAL;

    /**
     * These start false here, while the matching SharedPref getters default to true.
     */
    public static boolean FIRST_LOAD_CATEGORY;
    public static boolean FIRST_LOAD_FEATURED;
    public static boolean FIRST_LOAD_LIVE;
    public static boolean FIRST_LOAD_RANDOM;
    public static boolean FIRST_LOAD_TRENDING;
}
