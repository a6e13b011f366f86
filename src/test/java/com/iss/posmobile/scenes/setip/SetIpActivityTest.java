/*
 * Checks the server-address screen reached from Register through Login. An address that answers
 * shows a confirmation alert, whose positive button stores the full API URL under both ip and
 * localip and opens Login. An address where nothing listens shows an error naming that address and
 * stores no ip.
 */
package com.iss.posmobile.scenes.setip;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.login.LoginActivity;
import com.iss.posmobile.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SetIpActivityTest extends AppTest {

    private Activity openSetIp() {
        Activity register = follow(launchApp());
        register.findViewById(R.id.loginBtn).performClick();
        Activity login = follow(register);
        login.findViewById(R.id.setIpBtn).performClick();
        return follow(login);
    }

    private AlertDialog save(Activity setIp, String address) {
        ((EditText) setIp.findViewById(R.id.ipEdt)).setText(address);
        setIp.findViewById(R.id.saveBtn).performClick();
        return waitForDialog();
    }

    @Test
    public void answeringServerIsStoredAndOpensLogin() {
        Activity setIp = openSetIp();

        // The address typed is Constants' bare API value; the URL expected below adds the http
        // scheme and the /iss-barcode/v1/ path around it.
        AlertDialog answered = save(setIp, Constants.INSTANCE.getAPI());
        assertEquals(setIp.getString(R.string.msg_2), message(answered));
        press(answered, DialogInterface.BUTTON_POSITIVE);

        String url = "http://" + Constants.INSTANCE.getAPI() + "/iss-barcode/v1/";
        assertEquals(url, prefs().getString("ip", null));
        assertEquals(url, prefs().getString("localip", null));
        assertEquals(LoginActivity.class.getName(), waitForStart(setIp).getComponent().getClassName());
    }

    @Test
    public void addressWhereNothingListensShowsError() {
        Activity setIp = openSetIp();

        // Port 9 on loopback serves as an address where nothing listens, the same address the
        // other tests use for an unreachable server.
        AlertDialog error = save(setIp, "127.0.0.1:9");

        assertTrue(message(error), message(error).contains("127.0.0.1:9"));
        assertNull(prefs().getString("ip", null));
    }
}
