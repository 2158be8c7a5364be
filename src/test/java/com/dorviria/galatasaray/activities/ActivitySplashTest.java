package com.dorviria.galatasaray.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dorviria.galatasaray.utilities.Config;
import com.dorviria.galatasaray.utilities.Constant;
import com.dorviria.galatasaray.utilities.SharedPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import adminserver.AdminServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File json;
    private AdminServer server;
    private final SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        json = new File(folder.getRoot(), "settings.json");
        // The server is made from the URL in force, and only then does the static field point at
        // it, so every launch in this test requests from this server.
        server = new AdminServer(json, Constant.URL_SETTINGS);
        Constant.URL_SETTINGS = server.url();
        // A saved value different from both "" and the served one lets each test tell whether
        // Config.APP_VERSION came from the server ("9.9"), from the saved settings ("saved") or
        // from nowhere ("").
        sharedPref.SET_APP_VERSION("saved");
        Config.APP_VERSION = "";
        Host.connect(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Serves stubs/settings.json with the given keys changed (or removed, for null), and launches
     * the app online.
     */
    private Activity serve(String... changes) throws Exception {
        // The path is relative to the working directory, so the tests must run from the folder
        // that holds stubs.
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/settings.json"))));
        for (int i = 0; i < changes.length; i += 2) {
            settings.put(changes[i], changes[i + 1]);
        }
        Files.write(json.toPath(), settings.toString().getBytes());
        Host.connect(true);
        return Host.launch(new Bundle());
    }

    private static void assertOpened(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void servedSettingsAreSavedAndMainActivityOpens() throws Exception {
        // Served values reach both SharedPref and Config, keys that are not changed keep their
        // stub values such as "banner-unit", and the splash finishes after it starts MainActivity.
        Activity splash = serve("app_version", "9.9", "ad_type", "unity");
        assertOpened(MainActivity.class, Host.nextStarted(splash, 10));
        assertEquals("9.9", sharedPref.GET_APP_VERSION());
        assertEquals("9.9", Config.APP_VERSION);
        assertEquals("unity", Config.AD_TYPE);
        assertEquals("banner-unit", Config.ADMOB_BANNER_UNIT_ID);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void servedBooleansAndNumbersAreParsed() throws Exception {
        // Flags are parsed as words, not numbers: "TRUE" becomes true and "1" false, while "4" and
        // "7" become ints.
        Activity splash = serve("banner_on_mainpage", "TRUE", "banner_on_search", "1",
                "num_columns_category_detail", "4", "interstitial_ad_interval", "7");
        Host.nextStarted(splash, 10);
        assertTrue(sharedPref.GET_BANNER_ON_MAIN_PAGE());
        assertFalse(sharedPref.GET_BANNER_ON_SEARCH());
        assertEquals(4, sharedPref.GET_NUM_OF_COLUMNS_Category_Detail());
        assertEquals(7, Config.INTERSTITIAL_AD_INTERVAL);
    }

    @Test
    public void serverErrorUsesSavedSettings() throws Exception {
        // Nothing is written to the settings file in this test, and Config is expected to end with
        // the saved version.
        Host.connect(true);
        Activity splash = Host.launch(new Bundle());
        assertOpened(MainActivity.class, Host.nextStarted(splash, 10));
        assertEquals("saved", Config.APP_VERSION);
    }

    @Test
    public void missingKeyOrNonNumberKeepsSavedSettingsAndOpensMainActivity() throws Exception {
        // Removing one key makes the splash ignore the whole served response, so app_version stays
        // "saved" although "9.9" was served; a non-number where an int is expected still lets
        // MainActivity open.
        Activity splash = serve("app_version", "9.9", "interstitial_ad_interval", null);
        assertOpened(MainActivity.class, Host.nextStarted(splash, 10));
        assertEquals("saved", Config.APP_VERSION);
        assertOpened(MainActivity.class, Host.nextStarted(serve("num_columns_category_detail", "x"), 10));
    }

    @Test
    public void offlineUsesSavedSettingsAndOpensMainActivityAfterTheDelay() throws Exception {
        // With ad status off and the network down since setUp, the file in place goes unused:
        // Config keeps "saved", and MainActivity opens after more than 900 ms and at most 1000 ms.
        sharedPref.SET_AD_TYPE("admob");
        sharedPref.SET_AD_STATUS("off");
        Files.copy(Paths.get("stubs/settings.json"), json.toPath());
        Activity splash = Host.launch(new Bundle());
        assertEquals("saved", Config.APP_VERSION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void appOpenAdIsTriedBeforeMainActivity() throws Exception {
        sharedPref.SET_AD_TYPE("admob");
        sharedPref.SET_AD_STATUS("on");
        Activity splash = Host.launch(new Bundle());
        // With admob on, MainActivity has not opened after 5 s but has opened by 6 s, a longer
        // wait than the offline case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpened(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void notificationExtrasDecideWhatOpens() throws Exception {
        Bundle extras = new Bundle();
        extras.putLong("nid", 0);
        extras.putString("external_link", "https://localhost/news");
        // With nid 0 and a link, the splash starts MainActivity and then a view of the link, two
        // screens in all.
        Activity splash = Host.launch(extras);
        Intent view = Host.nextStarted(splash, 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://localhost/news", view.getDataString());
        // Robolectric hands started activities back last first: MainActivity was started before.
        assertOpened(MainActivity.class, shadowOf(splash).getNextStartedActivity());

        // The link text no_url opens no view.
        extras.putString("external_link", "no_url");
        splash = Host.launch(extras);
        assertOpened(MainActivity.class, Host.nextStarted(splash, 1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A nid other than 0 opens only MainActivity, even with a link present.
        extras.putLong("nid", 7);
        extras.putString("external_link", "https://localhost/news");
        splash = Host.launch(extras);
        assertOpened(MainActivity.class, Host.nextStarted(splash, 1));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
