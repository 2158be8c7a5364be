/*
 * Robolectric tests of the settings screen and of the menu item that opens it. Each test first
 * sets state through SharedPref on the shared application, through Config, or through files
 * written into the app's cache and storage folders. It then launches the screen and checks its
 * views, the saved preferences and the toasts. Because SharedPref objects on one application share
 * the "settings" file, this test's sharedPref sees what the screen saves.
 */
package com.dorviria.galatasaray.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.widget.Switch;
import android.widget.TextView;

import com.dorviria.galatasaray.R;
import com.dorviria.galatasaray.utilities.Config;
import com.dorviria.galatasaray.utilities.SharedPref;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPref sharedPref = new SharedPref(context);

    /**
     * Creates any missing parent folders and writes the given number of zero bytes, so the sizes
     * in the assertions are exact; it returns the file so calls can fill an array.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    private static String text(ActivitySettings activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenOpensSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The click records the started intent instead of opening a screen, so the test reads its
        // target class.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        assertEquals(ActivitySettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingShowsSavedSwitchesVersionAndCacheSize() throws IOException {
        sharedPref.setIsNotification(false);
        sharedPref.setIsFullScreen(true);
        Config.APP_VERSION = "2.1";
        // 1024 bytes in the internal cache plus 1024 in a subfolder of the external cache make
        // 2048 bytes, shown as "2 KB", so the size counts both folders and their subfolders.
        write(new File(context.getCacheDir(), "a"), 1024);
        write(new File(context.getExternalCacheDir(), "nested/b"), 1024);
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        assertFalse(((Switch) activity.findViewById(R.id.switch_notif)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.switch_notif2)).isChecked());
        assertEquals("2.1", text(activity, R.id.cc));
        assertEquals("2 KB", text(activity, R.id.txt_cache_size));
    }

    @Test
    public void notificationSwitchSavesTellsPushServiceAndToasts() {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        // Notifications default to on, so this first click turns them off and the second turns
        // them back on.
        activity.findViewById(R.id.switch_notif).performClick();
        assertFalse(sharedPref.getIsNotification());
        assertFalse(OneSignal.subscribed);
        assertEquals(context.getString(R.string.turned_off_notification), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.switch_notif).performClick();
        assertTrue(OneSignal.subscribed);
        assertEquals(context.getString(R.string.turned_on_notification), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenSwitchSavesAndToasts() {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        activity.findViewById(R.id.switch_notif2).performClick();
        assertTrue(sharedPref.getIsFullScreen());
        assertEquals(context.getString(R.string.turned_on_fullscreen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageLocationToastNamesTheFolder() {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        activity.findViewById(R.id.r03).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Pictures/Galatasaray"));
    }

    @Test
    public void openingWithAnUnlistableExternalCacheShowsTheInternalCacheSize() throws IOException {
        File external = context.getExternalCacheDir();
        // Replacing the external cache folder with an empty file at the same path means it can't
        // be listed, so the shown size counts only the 1024-byte internal file.
        external.delete();
        write(external, 0);
        write(new File(context.getCacheDir(), "a"), 1024);
        assertEquals("1 KB", text(Robolectric.setupActivity(ActivitySettings.class), R.id.txt_cache_size));
    }

    @Test
    public void clearCacheDeletesCacheAndTempFiles() throws IOException {
        // Three of these files (1000 + 24 + 512 = 1536 bytes) lie under the cache folders, which
        // matches the 1.5 KB in the toast; the fourth, under the app's pictures folder, must be
        // deleted as well.
        File[] files = {
                write(new File(context.getCacheDir(), "a"), 1000),
                write(new File(context.getExternalCacheDir(), "b"), 24),
                write(new File(context.getCacheDir(), "Galatasaray/cache/c"), 512),
                write(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Galatasaray/d"), 10)};
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        activity.findViewById(R.id.btn_clear_cache).performClick();
        assertEquals("Cleared 1.5 KB of cache", ShadowToast.getTextOfLatestToast());
        for (File file : files) {
            assertFalse(file.exists());
        }
        assertEquals("0 Bytes", text(activity, R.id.txt_cache_size));
        // With nothing left to clear, a second click shows a different toast.
        activity.findViewById(R.id.btn_clear_cache).performClick();
        assertEquals(context.getString(R.string.no_more_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upLeavesTheScreen() {
        ActivitySettings activity = Robolectric.setupActivity(ActivitySettings.class);
        // The home item is the action bar's up button; pressing it finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readableFileSizeUsesBinaryUnits() {
        assertEquals("0 Bytes", ActivitySettings.readableFileSize(0));
        // 1536 / 1024 = 1.5, so each unit is 1024 times the one before and the size keeps a
        // fractional part.
        assertEquals("1.5 KB", ActivitySettings.readableFileSize(1536));
    }

    @Test
    public void deleteFilesLeavesNonEmptySubfolders() throws IOException {
        File file = write(new File(context.getFilesDir(), "temp/a"), 1);
        File nested = write(new File(context.getFilesDir(), "temp/sub/b"), 1);
        // Called on the temp folder: its direct file is deleted, while the subfolder sub and the
        // file inside it stay.
        Robolectric.setupActivity(ActivitySettings.class).deleteFiles(file.getParent());
        assertFalse(file.exists());
        assertTrue(nested.exists());
    }
}
