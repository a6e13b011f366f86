/*
 * Walks from the start with no stored session through Register to Login, and checks that a key the
 * licence server refuses shows its message in an alert and stores neither a user id nor a licence
 * key.
 */
package com.iss.posmobile.scenes.login;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTest {

    @Test
    public void keyIsRefusedByLicenceServer() {
        // With no session stored, the start opens Register, whose login button leads on to Login.
        Activity register = follow(launchApp());
        register.findViewById(R.id.loginBtn).performClick();
        Activity login = follow(register);
        ((EditText) login.findViewById(R.id.keyEdt)).setText("ABCD-1234-EFGH");

        login.findViewById(R.id.signinBtn).performClick();
        AlertDialog refused = waitForDialog();

        assertEquals("The licence key is not valid.", message(refused));
        assertNull(prefs().getString("userid", null));
        assertNull(prefs().getString("lkey", null));
    }
}
