/*
 * Shows a settings screen whose two switches mirror the notification and full-screen flags saved
 * in SharedPref and write each toggle back, with the notification switch also setting the
 * OneSignal subscription. A cache label is measured once in onCreate by summing the internal and
 * external cache directories with getDirSize and formatting the total with readableFileSize.
 * clearCache deletes those directories and two folders named after app_name, then resets the label
 * without measuring again. The text "0 Bytes" links these methods: readableFileSize returns it for
 * an empty total, and clearCache compares the label with it to decide whether anything is left.
 */
package com.dorviria.galatasaray.activities;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorviria.galatasaray.R;
import com.dorviria.galatasaray.utilities.Config;
import com.dorviria.galatasaray.utilities.SharedPref;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.onesignal.OneSignal;

import java.io.File;
import java.text.DecimalFormat;

import org.apache.commons.io.FileUtils;

public class ActivitySettings extends AppCompatActivity {

    SwitchMaterial switch_notification;
    SwitchMaterial switchFullScreen;
    SharedPref sharedPref;
    /**
     * Defaults only; onCreate replaces both with the saved values before the switches are set.
     */
    Boolean isNotificationOn = true;
    Boolean isFullScreenOn = false;
    RelativeLayout btnClearCache, storageLocation;
    TextView textVersion;
    TextView txtCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPref = new SharedPref(this);

        isNotificationOn = sharedPref.getIsNotification();
        isFullScreenOn = sharedPref.getIsFullScreen();

        switch_notification = findViewById(R.id.switch_notif);
        switchFullScreen = findViewById(R.id.switch_notif2);
        storageLocation = findViewById(R.id.r03);
        textVersion = findViewById(R.id.cc);
        txtCacheSize = findViewById(R.id.txt_cache_size);
        // Must follow the lookup of txtCacheSize just above, since initializeCache writes the
        // total straight into that view.
        initializeCache();
        btnClearCache = findViewById(R.id.btn_clear_cache);

        // The switches are set before their listeners are attached below, so restoring the saved
        // state shows no toast and doesn't touch the OneSignal subscription.
        if (isNotificationOn) {
            switch_notification.setChecked(true);
        } else {
            switch_notification.setChecked(false);
        }

        if (isFullScreenOn) {
            switchFullScreen.setChecked(true);
        } else {
            switchFullScreen.setChecked(false);
        }

        textVersion.setText(Config.APP_VERSION);

        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // OneSignal start disable/enable notification
                OneSignal.setSubscription(isChecked);
                sharedPref.setIsNotification(isChecked);
                if (isChecked) {
                    Toast.makeText(ActivitySettings.this, getResources().getString(R.string.turned_on_notification), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivitySettings.this, getResources().getString(R.string.turned_off_notification), Toast.LENGTH_SHORT).show();
                }

            }
        });

        switchFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the preference is saved here; nothing on this screen applies full-screen
                // mode.
                sharedPref.setIsFullScreen(isChecked);
                if (isChecked) {
                    Toast.makeText(ActivitySettings.this, getResources().getString(R.string.turned_on_fullscreen), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivitySettings.this, getResources().getString(R.string.turned_off_fullscreen), Toast.LENGTH_SHORT).show();
                }

            }
        });

        storageLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two strings are joined with no separator, so any spacing must come from the
                // string resources.
                Toast.makeText(ActivitySettings.this, getResources().getString(R.string.storage_location) + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            }
        });

        btnClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the fade replaces the default transition out of this
        // screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed so it gets the same fade.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initializeCache() {
        long size = 0;
        size += getDirSize(this.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; getDirSize
        // returns 0 for null, so the total is then the internal cache alone.
        size += getDirSize(this.getExternalCacheDir());
        txtCacheSize.setText(readableFileSize(size));
    }

    /**
     * Sums file lengths under dir, recursing into subdirectories; entries that are neither a file
     * nor a directory add nothing, and so does a missing dir or one that can't be listed.
     */
    public long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public static String readableFileSize(long size) {
        // A non-positive size returns early because log10 of 0 or a negative number isn't finite
        // and couldn't pick a unit.
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 at or below size: for 1536 bytes,
        // log10(1536)/log10(1024) is about 1.06, truncated to 1, so 1536/1024 = 1.5 prints as "1.5
        // KB"; 999 bytes gives 0 and "999 Bytes".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat dec = new DecimalFormat("#,##0.#");

        return dec.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private void clearCache() {
        // The decision uses the label, not a fresh measurement, so files cached after this screen
        // opened are not counted and a label of "0 Bytes" skips deletion even if new files exist.
        if (txtCacheSize.getText().toString().equals("0 Bytes")) {
            Toast.makeText(this, getResources().getString(R.string.no_more_cache), Toast.LENGTH_SHORT).show();
        } else {
            // The toast is built before deleting, so it reports the size measured when the screen
            // opened.
            Toast.makeText(this, getResources().getString(R.string.successfully_clear_part1) + " " + txtCacheSize.getText().toString() + " " + getResources().getString(R.string.successfully_clear_part2), Toast.LENGTH_SHORT).show();
            // deleteQuietly removes each cache directory with its contents and swallows any
            // failure, so a partial deletion is not reported.
            FileUtils.deleteQuietly(getCacheDir());
            FileUtils.deleteQuietly(getExternalCacheDir());
            deleteTemps();
            // Set to the same text readableFileSize gives for zero, so a second tap reports there
            // is nothing left.
            txtCacheSize.setText("0 Bytes");
        }
    }

    public void deleteTemps() {
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File cacheDirectory = contextWrapper.getCacheDir();
        // First target is the app_name/cache folder inside the cache directory; deleteFiles clears
        // only its top-level entries.
        File temp_dir = new File(cacheDirectory, getApplicationContext().getString(R.string.app_name) + File.separator + "cache");
        String path = temp_dir.toString();
        deleteFiles(path);

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Second target is the folder named app_name inside the app's external Pictures directory.
        File temp_dir_old = new File(directory, getApplicationContext().getString(R.string.app_name));
        path = temp_dir_old.toString();
        deleteFiles(path);
    }

    /**
     * Deletes only the direct entries of path. File.delete does not remove a non-empty
     * subdirectory, so nested folders with content stay. Nothing happens if path is not a
     * directory or can't be listed.
     */
    public void deleteFiles(String path) {
        File fileOrDirectory = new File(path);
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; children != null && i < children.length; i++) {
                new File(fileOrDirectory, children[i]).delete();
            }
        }
    }
}
