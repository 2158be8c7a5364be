package com.dorviria.galatasaray.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dorviria.galatasaray.utilities.Config;
import com.dorviria.galatasaray.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import adminserver.AdminServer;

/**
 * The app's start in its host, Robolectric (mvn -B test -Dtest=AppStart): the admin server's
 * stand-in serves stubs/settings.json, and the launcher activity runs until it opens the next
 * screen, which is printed with a few of the loaded settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdminServer server = new AdminServer(new File("stubs/settings.json"), Constant.URL_SETTINGS);
        Constant.URL_SETTINGS = server.url();
        Host.connect(true);
        Intent next = Host.nextStarted(Host.launch(new Bundle()), 10);
        server.stop();
        System.out.println("Opened " + next.getComponent().getShortClassName() + " with app name " + Config.APP_NAME
                + ", version " + Config.APP_VERSION + ", ad status " + Config.AD_STATUS);
    }
}
