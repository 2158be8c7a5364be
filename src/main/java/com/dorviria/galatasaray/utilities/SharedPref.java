/*
 * Reads and writes the app's settings in a private preferences file named "settings", one key per
 * value. Every setter calls apply(), which updates the in-memory values at once and writes to disk
 * in the background, so a getter called right after returns the new value. Each getter gives its
 * own default for an absent key: true for notifications and the first-load flags, false for the
 * other booleans, 0 for ints and "" for strings. Preferences of one name are shared within a
 * process, so separate SharedPref objects on one application see each other's writes.
 */
package com.dorviria.galatasaray.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one SharedPreferences file: the admin server's settings that
 * ActivitySplash stores, and the choices made on the settings screen.
 */
public class SharedPref {

    private final SharedPreferences sharedPreferences;
    /**
     * One editor made at construction serves every setter; each setter puts one key and applies it
     * at once.
     */
    private final SharedPreferences.Editor editor;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Defaults to true, so a user who never touched the switch counts as subscribed, and the
     * settings test's first click turns notifications off.
     */
    public Boolean getIsNotification() {
        return sharedPreferences.getBoolean("notification", true);
    }

    /**
     * Takes a boxed Boolean, so passing null fails when it is unboxed for putBoolean.
     */
    public void setIsNotification(Boolean isNotification) {
        editor.putBoolean("notification", isNotification).apply();
    }

    /**
     * Defaults to false, so the settings test's first click on the full-screen switch turns it on.
     */
    public Boolean getIsFullScreen() {
        return sharedPreferences.getBoolean("full_screen", false);
    }

    public void setIsFullScreen(Boolean isFullScreen) {
        editor.putBoolean("full_screen", isFullScreen).apply();
    }

    public void SET_NUM_OF_COLUMNS_Category_Detail(int value) {
        editor.putInt("num_of_columns_category_detail", value).apply();
    }

    /**
     * Reads 0 until the splash has saved a served value; a served "4" reads back as 4.
     */
    public int GET_NUM_OF_COLUMNS_Category_Detail() {
        return sharedPreferences.getInt("num_of_columns_category_detail", 0);
    }

    public void SET_APP_NAME(String value) {
        editor.putString("app_name", value).apply();
    }

    public String GET_APP_NAME() {
        return sharedPreferences.getString("app_name", "");
    }

    public void SET_APP_VERSION(String value) {
        editor.putString("app_version", value).apply();
    }

    /**
     * The splash test saves "saved" here and expects Config.APP_VERSION to take it whenever the
     * served settings are not used.
     */
    public String GET_APP_VERSION() {
        return sharedPreferences.getString("app_version", "");
    }

    public void SET_AUTHOR(String value) {
        editor.putString("author", value).apply();
    }

    public String GET_AUTHOR() {
        return sharedPreferences.getString("author", "");
    }

    public void SET_EMAIL(String value) {
        editor.putString("email", value).apply();
    }

    public String GET_EMAIL() {
        return sharedPreferences.getString("email", "");
    }

    public void SET_DEVELOPED_BY(String value) {
        editor.putString("developed_by", value).apply();
    }

    public String GET_DEVELOPED_BY() {
        return sharedPreferences.getString("developed_by", "");
    }

    public void SET_APP_IN_STARTUP(boolean value) {
        editor.putBoolean("app_in_startup", value).apply();
    }

    public boolean GET_APP_IN_STARTUP() {
        return sharedPreferences.getBoolean("app_in_startup", false);
    }

    public void SET_ENABLE_SET_WALLPAPER_WITH_OTHER_APPS(boolean value) {
        editor.putBoolean("enable_set_wallpaper_with_other_apps", value).apply();
    }

    public boolean GET_ENABLE_SET_WALLPAPER_WITH_OTHER_APPS() {
        return sharedPreferences.getBoolean("enable_set_wallpaper_with_other_apps", false);
    }

    public void SET_EXIT_DIALOG(String value) {
        editor.putString("exit_dialog", value).apply();
    }

    public String GET_EXIT_DIALOG() {
        return sharedPreferences.getString("exit_dialog", "");
    }

    /**
     * Stored under "banner_on_main_page", while the admin server sends this flag as
     * "banner_on_mainpage"; the splash test shows the served value landing here.
     */
    public void SET_BANNER_ON_MAIN_PAGE(boolean value) {
        editor.putBoolean("banner_on_main_page", value).apply();
    }

    public boolean GET_BANNER_ON_MAIN_PAGE() {
        return sharedPreferences.getBoolean("banner_on_main_page", false);
    }

    public void SET_BANNER_ON_WALLPAPER_DETAIL(boolean value) {
        editor.putBoolean("banner_on_wallpaper_detail", value).apply();
    }

    public boolean GET_BANNER_ON_WALLPAPER_DETAIL() {
        return sharedPreferences.getBoolean("banner_on_wallpaper_detail", false);
    }

    public void SET_BANNER_ON_SEARCH(boolean value) {
        editor.putBoolean("banner_on_search", value).apply();
    }

    /**
     * A served "1" is saved as false: the splash test expects only the text true, with "TRUE" also
     * accepted, to turn a flag on.
     */
    public boolean GET_BANNER_ON_SEARCH() {
        return sharedPreferences.getBoolean("banner_on_search", false);
    }

    public void SET_BANNER_ON_IMAGE_SLIDER(boolean value) {
        editor.putBoolean("banner_on_image_slider", value).apply();
    }

    public boolean GET_BANNER_ON_IMAGE_SLIDER() {
        return sharedPreferences.getBoolean("banner_on_image_slider", false);
    }

    public void SET_INTERSTITIAL_ON_MAIN_PAGE(boolean value) {
        editor.putBoolean("interstitial_on_main_page", value).apply();
    }

    public boolean GET_INTERSTITIAL_ON_MAIN_PAGE() {
        return sharedPreferences.getBoolean("interstitial_on_main_page", false);
    }

    public void SET_INTERSTITIAL_ON_WALLPAPER_DETAIL(boolean value) {
        editor.putBoolean("interstitial_on_wallpaper_detail", value).apply();
    }

    public boolean GET_INTERSTITIAL_ON_WALLPAPER_DETAIL() {
        return sharedPreferences.getBoolean("interstitial_on_wallpaper_detail", false);
    }

    public void SET_INTERSTITIAL_ON_IMAGE_SLIDER(boolean value) {
        editor.putBoolean("interstitial_on_image_slider", value).apply();
    }

    public boolean GET_INTERSTITIAL_ON_IMAGE_SLIDER() {
        return sharedPreferences.getBoolean("interstitial_on_image_slider", false);
    }

    public void SET_INTERSTITIAL_ON_SET_WALLPAPER(boolean value) {
        editor.putBoolean("interstitial_on_set_wallpaper", value).apply();
    }

    public boolean GET_INTERSTITIAL_ON_SET_WALLPAPER() {
        return sharedPreferences.getBoolean("interstitial_on_set_wallpaper", false);
    }

    /**
     * The method and key carry a _WALLPAPER suffix that Config.INTERSTITIAL_ON_SEARCH lacks, so
     * search for both names when changing this flag.
     */
    public void SET_INTERSTITIAL_ON_SEARCH_WALLPAPER(boolean value) {
        editor.putBoolean("interstitial_on_search_wallpaper", value).apply();
    }

    public boolean GET_INTERSTITIAL_ON_SEARCH_WALLPAPER() {
        return sharedPreferences.getBoolean("interstitial_on_search_wallpaper", false);
    }

    public void SET_NATIVE_ON_WALLPAPER_DETAIL(boolean value) {
        editor.putBoolean("native_on_wallpaper_detail", value).apply();
    }

    public boolean GET_NATIVE_ON_WALLPAPER_DETAIL() {
        return sharedPreferences.getBoolean("native_on_wallpaper_detail", false);
    }

    public void SET_AD_STATUS(String value) {
        editor.putString("ad_status", value).apply();
    }

    /**
     * The splash tests save "on" or "off" here; the getter gives "" when nothing has been saved.
     */
    public String GET_AD_STATUS() {
        return sharedPreferences.getString("ad_status", "");
    }

    public void SET_AD_TYPE(String value) {
        editor.putString("ad_type", value).apply();
    }

    /**
     * The splash tests save "admob" here or serve "unity"; the getter gives "" when nothing has
     * been saved.
     */
    public String GET_AD_TYPE() {
        return sharedPreferences.getString("ad_type", "");
    }

    public void SET_ADMOB_APP_OPEN_AD_UNIT_ID(String value) {
        editor.putString("admob_app_open_ad_unit_id", value).apply();
    }

    /**
     * AppOpenAdManager loads with the Config copy and not with this stored value, so the value
     * takes effect only once it has been copied into Config.
     */
    public String GET_ADMOB_APP_OPEN_AD_UNIT_ID() {
        return sharedPreferences.getString("admob_app_open_ad_unit_id", "");
    }

    public void SET_ADMOB_BANNER_UNIT_ID(String value) {
        editor.putString("admob_banner_unit_id", value).apply();
    }

    /**
     * The stub settings served in the splash tests put "banner-unit" for this id into Config.
     */
    public String GET_ADMOB_BANNER_UNIT_ID() {
        return sharedPreferences.getString("admob_banner_unit_id", "");
    }

    public void SET_ADMOB_INTERSTITIAL_UNIT_ID(String value) {
        editor.putString("admob_interstitial_unit_id", value).apply();
    }

    public String GET_ADMOB_INTERSTITIAL_UNIT_ID() {
        return sharedPreferences.getString("admob_interstitial_unit_id", "");
    }

    public void SET_ADMOB_NATIVE_UNIT_ID(String value) {
        editor.putString("admob_native_unit_id", value).apply();
    }

    public String GET_ADMOB_NATIVE_UNIT_ID() {
        return sharedPreferences.getString("admob_native_unit_id", "");
    }

    public void SET_APPLOVIN_BANNER_UNIT_ID(String value) {
        editor.putString("applovin_banner_unit_id", value).apply();
    }

    public String GET_APPLOVIN_BANNER_UNIT_ID() {
        return sharedPreferences.getString("applovin_banner_unit_id", "");
    }

    public void SET_APPLOVIN_INTERSTITIAL_UNIT_ID(String value) {
        editor.putString("applovin_interstitial_unit_id", value).apply();
    }

    public String GET_APPLOVIN_INTERSTITIAL_UNIT_ID() {
        return sharedPreferences.getString("applovin_interstitial_unit_id", "");
    }

    public void SET_APPLOVIN_NATIVE_UNIT_ID(String value) {
        editor.putString("applovin_native_unit_id", value).apply();
    }

    public String GET_APPLOVIN_NATIVE_UNIT_ID() {
        return sharedPreferences.getString("applovin_native_unit_id", "");
    }

    public void SET_STARTAPP_APP_ID(String value) {
        editor.putString("startapp_app_id", value).apply();
    }

    public String GET_STARTAPP_APP_ID() {
        return sharedPreferences.getString("startapp_app_id", "");
    }

    public void SET_UNITY_GAME_ID(String value) {
        editor.putString("unity_game_id", value).apply();
    }

    public String GET_UNITY_GAME_ID() {
        return sharedPreferences.getString("unity_game_id", "");
    }

    public void SET_UNITY_BANNER_PLACEMENT_ID(String value) {
        editor.putString("unity_banner_placement_id", value).apply();
    }

    public String GET_UNITY_BANNER_PLACEMENT_ID() {
        return sharedPreferences.getString("unity_banner_placement_id", "");
    }

    public void SET_UNITY_INTERSTITIAL_PLACEMENT_ID(String value) {
        editor.putString("unity_interstitial_placement_id", value).apply();
    }

    public String GET_UNITY_INTERSTITIAL_PLACEMENT_ID() {
        return sharedPreferences.getString("unity_interstitial_placement_id", "");
    }

    public void SET_INTERSTITIAL_AD_INTERVAL(int value) {
        editor.putInt("interstitial_ad_interval", value).apply();
    }

    /**
     * Reads 0 when nothing has been saved; a served "7" reaches Config as 7.
     */
    public int GET_INTERSTITIAL_AD_INTERVAL() {
        return sharedPreferences.getInt("interstitial_ad_interval", 0);
    }

    // Whether each list is still to be loaded for the first time; nothing has loaded it yet.
    public boolean GET_FIRST_LOAD_CATEGORY() {
        // Reads the key "firest_load_category" as spelled. This class only reads the five
        // first-load keys, so each reads true unless code elsewhere writes the same name.
        return sharedPreferences.getBoolean("firest_load_category", true);
    }

    /**
     * Same rule as the category flag, under "firest_load_featured".
     */
    public boolean GET_FIRST_LOAD_FEATURED() {
        return sharedPreferences.getBoolean("firest_load_featured", true);
    }

    /**
     * Same rule, under "firest_load_live".
     */
    public boolean GET_FIRST_LOAD_LIVE() {
        return sharedPreferences.getBoolean("firest_load_live", true);
    }

    /**
     * Same rule, under "firest_load_random".
     */
    public boolean GET_FIRST_LOAD_RANDOM() {
        return sharedPreferences.getBoolean("firest_load_random", true);
    }

    /**
     * Same rule, under "firest_load_trending".
     */
    public boolean GET_FIRST_LOAD_TRENDING() {
        return sharedPreferences.getBoolean("firest_load_trending", true);
    }
}
