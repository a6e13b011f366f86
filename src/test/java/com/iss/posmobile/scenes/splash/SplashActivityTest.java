/*
 * Checks where the start screen leads: to Register without a stored session and to Home with one.
 * Leaving and returning after it has opened Home must start no second screen. With the stored
 * server unreachable and allowPublic set to 1, accepting the alert must switch ip to the public
 * API URL with ntype "1" and still open Home.
 */
package com.iss.posmobile.scenes.splash;

import android.app.Activity;
import android.content.DialogInterface;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.scenes.register.RegisterActivity;
import com.iss.posmobile.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void startWithoutUserOpensRegister() {
        Activity splash = launchApp();
        assertEquals(RegisterActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        // With no session, the start must write ntype "0" itself.
        assertEquals("0", prefs().getString("ntype", null));
    }

    @Test
    public void startWithStoredUserOpensHome() {
        storeSession("FM100");
        Activity splash = launchApp();
        assertEquals(HomeActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void comingBackToTheStartOpensTheNextScreenOnce() {
        storeSession("FM100");
        Activity splash = launchApp();
        waitForStart(splash);

        leaveAndReturn(splash);

        assertEquals(HomeActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersPublicServerAndPingsIt() {
        storeSession("FM100");
        String nothingListens = "http://127.0.0.1:9/iss-barcode/v1/";
        // Both ip and localip point to a loopback port where nothing listens, so the local server
        // can't be reached. allowPublic 1 is the flag under which the start offers the public
        // server.
        prefs().edit().putString("ip", nothingListens).putString("localip", nothingListens).putInt("allowPublic", 1).apply();
        Activity splash = launchApp();

        press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(Constants.INSTANCE.getAPI_URL(), prefs().getString("ip", null));
        assertEquals("1", prefs().getString("ntype", null));
        assertEquals(HomeActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }
}
