/*
 * Picks the app's first screen: with a network connection getSettings fetches remote settings into
 * SharedPref, and every path then runs passData, which copies the saved values into the static
 * Config fields. onSplashFinished reads Config to choose the app-open ad path or launchMainScreen,
 * which after a 1000 ms delay opens MainActivity and, when the intent carries an external link, a
 * viewer for it. The ad path polls once a second through scheduleAdCheck, sharing isAdShown,
 * isAdDismissed and loop with the ad callbacks. launchMainScreen can be reached more than once, so
 * its delayed step checks isFinishing and isCancelled first.
 */
package com.dorviria.galatasaray.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorviria.galatasaray.R;
import com.dorviria.galatasaray.utilities.AppOpenAdManager;
import com.dorviria.galatasaray.utilities.Config;
import com.dorviria.galatasaray.utilities.Constant;
import com.dorviria.galatasaray.utilities.SharedPref;
import com.dorviria.galatasaray.utilities.Tools;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {


    public SharedPref sharedPref;
    Tools tools;
    /**
     * Notification id from the launching intent; 0 means the app was not opened from a
     * notification.
     */
    long nid = 0;
    /**
     * Delay in milliseconds before launchMainScreen navigates.
     */
    private static int SPLASH_SCREEN = 1000;
    private static final String TAG = "AppOpenManager";
    /**
     * Set by the ad callbacks and read by the delayed check in scheduleAdCheck.
     */
    private boolean isAdShown = false;
    private boolean isAdDismissed = false;
    /**
     * Set on back press; the delayed navigation in launchMainScreen does nothing once it is true.
     */
    Boolean isCancelled = false;
    /**
     * External link from the launching intent; the empty default and "no_url" both mean there is
     * no link to open.
     */
    String url = "";
    AppOpenAdManager appOpenAdManager;
    /**
     * Number of ad retries made by LoopAppOpenAds; it is never reset within this activity.
     */
    int loop = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set on every launch, before the settings are loaded.
        Config.PACKAGE_NAME = getApplicationContext().getPackageName();
        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPref = new SharedPref(getApplicationContext());

        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars; it is applied only
        // on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
        }

        tools = new Tools(this);
        // Offline launches skip the request and go straight to passData with whatever SharedPref
        // already holds.
        if (tools.isNetworkAvailable()) {
            getSettings();
        } else {
            passData();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so a navigation still waiting in launchMainScreen's delay
        // sees it and does not start MainActivity.
        isCancelled = true;
        super.onBackPressed();
    }

    /**
     * Config has to be filled by passData before this check. The ad path needs both exact,
     * case-sensitive values "admob" and "on".
     */
    private void onSplashFinished() {
        if ((Config.AD_TYPE.equals("admob")) && (Config.AD_STATUS.equals("on"))) {
            launchAppOpenAd();
        } else {
            launchMainScreen();
        }
    }

    private void launchAppOpenAd() {
        // The ad manager comes from the application object, not from this activity.
        appOpenAdManager = ((MyApplication) getApplication()).getAppOpenAdManager();
        // The check is scheduled before asking for the ad, so it runs one second later whether or
        // not any ad callback fires.
        scheduleAdCheck();
        appOpenAdManager.showAdIfAvailable(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Only marks the ad as on screen; navigation waits for dismissal.
                isAdShown = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isAdDismissed = true;
                // Dismissal navigates here directly; the scheduled check may also call
                // launchMainScreen, and the isFinishing test in the delayed run keeps that second
                // call from opening MainActivity again.
                launchMainScreen();
                Log.d(TAG, "isLoadCompleted and launch main screen...");
            }
        });
    }

    public void LoopAppOpenAds() {
        // Calls that see loop at 0, 1, 2 or 3 retry, giving four retries after the first attempt;
        // the fifth call, with loop at 4, goes to the main screen instead.
        if (loop <= 3) {
            loop++;
            launchAppOpenAd();

        } else {
            launchMainScreen();
        }
    }

    private void scheduleAdCheck() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // If the ad is showing but not yet dismissed, no further check is scheduled and
            // navigation relies on onAdDismissedFullScreenContent.
            if (isAdShown) {
                if (isAdDismissed) {
                    launchMainScreen();
                    Log.d(TAG, "isAdDismissed...");
                } else {
                    Log.d(TAG, "Waiting...");
                }
            } else {
                // No ad appeared within the second, so this attempt counts as a failure and either
                // another attempt is made or the main screen opens.
                LoopAppOpenAds();
            }
        }, 1000);
    }

    private void launchMainScreen() {
        // Notification extras are read only when the intent carries "nid"; otherwise nid stays 0
        // and url keeps its current value.
        if (getIntent().hasExtra("nid")) {
            nid = getIntent().getLongExtra("nid", 0);
            url = getIntent().getStringExtra("external_link");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Navigation is skipped entirely if isCancelled is true (the user pressed back) or
                // an earlier call already navigated and finished the splash by the time the delay
                // ends.
                if (!isCancelled && !isFinishing()) {
                    // if app is not opened from notification
                    if (nid == 0) {
                        // if app is opened from notification with external link
                        if (!url.equals("") && !url.equals("no_url")) {
                            // MainActivity is started before the link viewer so the viewer sits on
                            // top and backing out of it lands on MainActivity.
                            Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intentMain);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                            // finish removes the splash from the back stack, so returning from
                            // MainActivity does not show it again.
                            finish();
                        } else {
                            // to open homepage
                            Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intentMain);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            finish();
                        }
                    } else {
                        // The intent carries no extras, so the notification id is not passed on to
                        // MainActivity.
                        Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intentMain);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                }
            }
        }, SPLASH_SCREEN);
    }

    /**
     * Every key is read before any value is stored, so a missing key throws JSONException and
     * leaves all saved settings unchanged. In that case, and when a number can't be parsed,
     * passData goes on with the saved values, as on a server error.
     */
    public void getSettings() {
        // The null body cast picks the JsonObjectRequest constructor that takes a JSONObject body;
        // with GET none is sent.
        JsonObjectRequest jsApiReq = new JsonObjectRequest(Request.Method.GET, Constant.URL_SETTINGS, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // All keys are read as strings first; numbers and booleans are
                            // converted only after every read has succeeded.
                            String num_columns_category_detail = response.getString("num_columns_category_detail");
                            String app_name = response.getString("app_name");
                            String app_version = response.getString("app_version");
                            String author = response.getString("author");
                            String email = response.getString("email");
                            String developed_by = response.getString("developed_by");

                            String app_in_startup = response.getString("app_in_startup");
                            String set_wall_other_apps = response.getString("set_wall_other_apps");
                            String exit_dialog = response.getString("exit_dialog");

                            String banner_on_mainpage = response.getString("banner_on_mainpage");
                            String banner_on_wall_detail = response.getString("banner_on_wall_detail");
                            String banner_on_search = response.getString("banner_on_search");
                            String banner_on_img_slider = response.getString("banner_on_img_slider");

                            String interstitial_on_mainpage = response.getString("interstitial_on_mainpage");
                            String interstitial_on_wall_detail = response.getString("interstitial_on_wall_detail");
                            String interstitial_on_img_slider = response.getString("interstitial_on_img_slider");
                            String interstitial_on_set_wallpaper = response.getString("interstitial_on_set_wallpaper");
                            String interstitial_on_search = response.getString("interstitial_on_search");

                            String native_on_wall_detail = response.getString("native_on_wall_detail");
                            String ad_status = response.getString("ad_status");
                            String ad_type = response.getString("ad_type");
                            String admob_app_open_ad_unit_id = response.getString("admob_app_open_ad_unit_id");
                            String admob_banner_unit_id = response.getString("admob_banner_unit_id");
                            String admob_interstitial_unit_id = response.getString("admob_interstitial_unit_id");
                            String admob_native_unit_id = response.getString("admob_native_unit_id");
                            String applovin_banner_unit_id = response.getString("applovin_banner_unit_id");
                            String applovin_interstitial_unit_id = response.getString("applovin_interstitial_unit_id");
                            String applovin_native_unit_id = response.getString("applovin_native_unit_id");
                            String startapp_app_id = response.getString("startapp_app_id");
                            String unity_game_id = response.getString("unity_game_id");
                            String unity_banner_placement_id = response.getString("unity_banner_placement_id");
                            String unity_interstitial_placement_id = response.getString("unity_interstitial_placement_id");
                            String interstitial_ad_interval = response.getString("interstitial_ad_interval");

                            // Integer.parseInt throws NumberFormatException on non-numeric text,
                            // which is caught below with JSONException.
                            sharedPref.SET_NUM_OF_COLUMNS_Category_Detail(Integer.parseInt(num_columns_category_detail));
                            sharedPref.SET_APP_NAME(app_name);
                            sharedPref.SET_APP_VERSION(app_version);
                            sharedPref.SET_AUTHOR(author);
                            sharedPref.SET_EMAIL(email);
                            sharedPref.SET_DEVELOPED_BY(developed_by);

                            // Boolean.parseBoolean yields true only for "true" in any letter case;
                            // "1", "yes" or any other text stores false.
                            sharedPref.SET_APP_IN_STARTUP(Boolean.parseBoolean(app_in_startup));
                            sharedPref.SET_ENABLE_SET_WALLPAPER_WITH_OTHER_APPS(Boolean.parseBoolean(set_wall_other_apps));
                            // Kept as text rather than parsed as a boolean.
                            sharedPref.SET_EXIT_DIALOG(exit_dialog);

                            sharedPref.SET_BANNER_ON_MAIN_PAGE(Boolean.parseBoolean(banner_on_mainpage));
                            sharedPref.SET_BANNER_ON_WALLPAPER_DETAIL(Boolean.parseBoolean(banner_on_wall_detail));
                            sharedPref.SET_BANNER_ON_SEARCH(Boolean.parseBoolean(banner_on_search));
                            sharedPref.SET_BANNER_ON_IMAGE_SLIDER(Boolean.parseBoolean(banner_on_img_slider));

                            sharedPref.SET_INTERSTITIAL_ON_MAIN_PAGE(Boolean.parseBoolean(interstitial_on_mainpage));
                            sharedPref.SET_INTERSTITIAL_ON_WALLPAPER_DETAIL(Boolean.parseBoolean(interstitial_on_wall_detail));
                            sharedPref.SET_INTERSTITIAL_ON_IMAGE_SLIDER(Boolean.parseBoolean(interstitial_on_img_slider));
                            sharedPref.SET_INTERSTITIAL_ON_SET_WALLPAPER(Boolean.parseBoolean(interstitial_on_set_wallpaper));
                            sharedPref.SET_INTERSTITIAL_ON_SEARCH_WALLPAPER(Boolean.parseBoolean(interstitial_on_search));

                            sharedPref.SET_NATIVE_ON_WALLPAPER_DETAIL(Boolean.parseBoolean(native_on_wall_detail));

                            // ad_status and ad_type are stored as given; onSplashFinished later
                            // needs exactly "on" and "admob".
                            sharedPref.SET_AD_STATUS(ad_status);
                            sharedPref.SET_AD_TYPE(ad_type);
                            sharedPref.SET_ADMOB_APP_OPEN_AD_UNIT_ID(admob_app_open_ad_unit_id);
                            sharedPref.SET_ADMOB_BANNER_UNIT_ID(admob_banner_unit_id);
                            sharedPref.SET_ADMOB_INTERSTITIAL_UNIT_ID(admob_interstitial_unit_id);
                            sharedPref.SET_ADMOB_NATIVE_UNIT_ID(admob_native_unit_id);

                            sharedPref.SET_APPLOVIN_BANNER_UNIT_ID(applovin_banner_unit_id);
                            sharedPref.SET_APPLOVIN_INTERSTITIAL_UNIT_ID(applovin_interstitial_unit_id);
                            sharedPref.SET_APPLOVIN_NATIVE_UNIT_ID(applovin_native_unit_id);

                            sharedPref.SET_STARTAPP_APP_ID(startapp_app_id);

                            sharedPref.SET_UNITY_GAME_ID(unity_game_id);
                            sharedPref.SET_UNITY_BANNER_PLACEMENT_ID(unity_banner_placement_id);
                            sharedPref.SET_UNITY_INTERSTITIAL_PLACEMENT_ID(unity_interstitial_placement_id);

                            // If this parse fails, every value stored above stays saved while the
                            // interval keeps its old value, and the catch still calls passData.
                            sharedPref.SET_INTERSTITIAL_AD_INTERVAL(Integer.parseInt(interstitial_ad_interval));
                            // Called only after all values are stored, so Config picks up the
                            // fresh settings.
                            passData();

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            passData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error falls back to the saved values.
                passData();
            }
        });
        // The request runs asynchronously; onCreate returns and the splash stays visible until one
        // of the listeners calls passData.
        MyApplication.getInstance().addToRequestQueue(jsApiReq);
    }


    public void passData() {

        // Each Config field is overwritten from SharedPref, which holds either this launch's
        // fetched values, those from an earlier launch, or whatever it returns when none were
        // saved.
        Config.NUM_OF_COLUMNS_Category_Detail = sharedPref.GET_NUM_OF_COLUMNS_Category_Detail();
        Config.APP_NAME = sharedPref.GET_APP_NAME();
        Config.APP_VERSION = sharedPref.GET_APP_VERSION();
        Config.AUTHOR = sharedPref.GET_AUTHOR();
        Config.EMAIL = sharedPref.GET_EMAIL();
        Config.DEVELOPED_BY = sharedPref.GET_DEVELOPED_BY();

        Config.APP_IN_STARTUP = sharedPref.GET_APP_IN_STARTUP();
        Config.ENABLE_SET_WALLPAPER_WITH_OTHER_APPS = sharedPref.GET_ENABLE_SET_WALLPAPER_WITH_OTHER_APPS();
        Config.EXIT_DIALOG = sharedPref.GET_EXIT_DIALOG();

        Config.BANNER_ON_MAIN_PAGE = sharedPref.GET_BANNER_ON_MAIN_PAGE();
        Config.BANNER_ON_WALLPAPER_DETAIL = sharedPref.GET_BANNER_ON_WALLPAPER_DETAIL();
        Config.BANNER_ON_SEARCH = sharedPref.GET_BANNER_ON_SEARCH();
        Config.BANNER_ON_IMAGE_SLIDER = sharedPref.GET_BANNER_ON_IMAGE_SLIDER();


        Config.INTERSTITIAL_ON_MAIN_PAGE = sharedPref.GET_INTERSTITIAL_ON_MAIN_PAGE();
        Config.INTERSTITIAL_ON_WALLPAPER_DETAIL = sharedPref.GET_INTERSTITIAL_ON_WALLPAPER_DETAIL();
        Config.INTERSTITIAL_ON_IMAGE_SLIDER = sharedPref.GET_INTERSTITIAL_ON_IMAGE_SLIDER();
        Config.INTERSTITIAL_ON_SET_WALLPAPER = sharedPref.GET_INTERSTITIAL_ON_SET_WALLPAPER();
        Config.INTERSTITIAL_ON_SEARCH = sharedPref.GET_INTERSTITIAL_ON_SEARCH_WALLPAPER();

        Config.NATIVE_ON_WALLPAPER_DETAIL = sharedPref.GET_NATIVE_ON_WALLPAPER_DETAIL();

        Config.AD_STATUS = sharedPref.GET_AD_STATUS();
        Config.AD_TYPE = sharedPref.GET_AD_TYPE();
        Config.ADMOB_APP_OPEN_AD_UNIT_ID = sharedPref.GET_ADMOB_APP_OPEN_AD_UNIT_ID();
        Config.ADMOB_BANNER_UNIT_ID = sharedPref.GET_ADMOB_BANNER_UNIT_ID();
        Config.ADMOB_INTERSTITIAL_UNIT_ID = sharedPref.GET_ADMOB_INTERSTITIAL_UNIT_ID();
        Config.ADMOB_NATIVE_UNIT_ID = sharedPref.GET_ADMOB_NATIVE_UNIT_ID();

        Config.APPLOVIN_BANNER_UNIT_ID = sharedPref.GET_APPLOVIN_BANNER_UNIT_ID();
        Config.APPLOVIN_INTERSTITIAL_UNIT_ID = sharedPref.GET_APPLOVIN_INTERSTITIAL_UNIT_ID();
        Config.APPLOVIN_NATIVE_UNIT_ID = sharedPref.GET_APPLOVIN_NATIVE_UNIT_ID();
        Config.STARTAPP_APP_ID = sharedPref.GET_STARTAPP_APP_ID();

        Config.UNITY_GAME_ID = sharedPref.GET_UNITY_GAME_ID();
        Config.UNITY_BANNER_PLACEMENT_ID = sharedPref.GET_UNITY_BANNER_PLACEMENT_ID();
        Config.UNITY_INTERSTITIAL_PLACEMENT_ID = sharedPref.GET_UNITY_INTERSTITIAL_PLACEMENT_ID();

        Config.INTERSTITIAL_AD_INTERVAL = sharedPref.GET_INTERSTITIAL_AD_INTERVAL();

        // The FIRST_LOAD values are not part of the remote settings; they come from SharedPref
        // alone.
        Config.FIRST_LOAD_CATEGORY = sharedPref.GET_FIRST_LOAD_CATEGORY();
        Config.FIRST_LOAD_FEATURED = sharedPref.GET_FIRST_LOAD_FEATURED();
        Config.FIRST_LOAD_LIVE = sharedPref.GET_FIRST_LOAD_LIVE();
        Config.FIRST_LOAD_RANDOM = sharedPref.GET_FIRST_LOAD_RANDOM();
        Config.FIRST_LOAD_TRENDING = sharedPref.GET_FIRST_LOAD_TRENDING();

        // Comes last so Config.AD_TYPE and Config.AD_STATUS are filled before onSplashFinished
        // checks them.
        onSplashFinished();
    }

}
