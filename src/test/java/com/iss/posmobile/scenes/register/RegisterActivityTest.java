/*
 * Checks the registration form that the start opens when no session is stored. A filled form must
 * be sent to the back-end and cleared, any empty field must keep the register button off, and a
 * second send with the same email must show the server's refusal. FIELDS and VALUES are parallel
 * arrays: index i of one belongs to index i of the other, and the tests fill and compare by that
 * index.
 */
package com.iss.posmobile.scenes.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.jaredrummler.android.device.DeviceName;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    private static final int[] FIELDS = {R.id.nameSurnameEdt, R.id.phoneEdt, R.id.emailEdt, R.id.companyEdt,
            R.id.companyNoEdt, R.id.addressEdt};
    /**
     * The first value has spaces at both ends, and the back-end must receive it trimmed. Every
     * value is non-empty, so a filled form enables register.
     */
    private static final String[] VALUES = {" Anna Weber ", "030 1234567", "anna@adler.example", "Frischmarkt Adler GmbH",
            "HRB 4711", "Torstr. 1, Berlin"};

    private Activity openRegister() {
        return follow(launchApp());
    }

    /**
     * Fills every field in FIELDS order. It is also run a second time on the same screen after a
     * send has cleared the form.
     */
    private void fill(Activity register) {
        // Typing gives a field the focus; Robolectric's activity reports it only through its shadow.
        shadowOf(register).setCurrentFocus(register.findViewById(FIELDS[0]));
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) register.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    /**
     * Taps register and waits for the alert that the answer brings, whether it is thanks or a
     * refusal.
     */
    private AlertDialog send(Activity register) {
        register.findViewById(R.id.registerBtn).performClick();
        return waitForDialog();
    }

    @Test
    public void filledFormIsRegisteredAndCleared() {
        Activity register = openRegister();
        fill(register);

        AlertDialog thanks = send(register);

        assertEquals(register.getString(R.string.msg_6), message(thanks));
        assertEquals(register.getString(R.string.str_thanks),
                ((TextView) thanks.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        JsonArray registrations = backend.data().getAsJsonArray("registrations");
        assertEquals(1, registrations.size());
        JsonObject r = registrations.get(0).getAsJsonObject();
        String[] keys = {"name", "phone", "email", "company", "companyNo", "address"};
        for (int i = 0; i < keys.length; i++) {
            // Only the name changes under trim; the other values are compared as typed.
            assertEquals(VALUES[i].trim(), r.get(keys[i]).getAsString());
        }
        // Name and model must both equal DeviceName's device name, while platform and version are
        // fixed strings.
        assertEquals(DeviceName.getDeviceName(), r.get("deviceName").getAsString());
        assertEquals(DeviceName.getDeviceName(), r.get("deviceModel").getAsString());
        assertEquals("android", r.get("devicePlatform").getAsString());
        assertEquals("2.4.0", r.get("deviceVersion").getAsString());
        for (int field : FIELDS) {
            assertEquals("", ((EditText) register.findViewById(field)).getText().toString());
        }
        assertFalse(register.findViewById(R.id.registerBtn).isEnabled());
    }

    @Test
    public void anyEmptyFieldDisablesRegister() {
        Activity register = openRegister();
        fill(register);
        // Empties one field at a time and restores it, so each check has exactly one empty field.
        // While that field is empty, the button must be disabled and drawn at exactly 0.5 alpha.
        for (int i = 0; i < FIELDS.length; i++) {
            EditText field = register.findViewById(FIELDS[i]);
            field.setText("");
            assertFalse("with field " + i + " empty", register.findViewById(R.id.registerBtn).isEnabled());
            assertEquals(0.5f, register.findViewById(R.id.registerBtn).getAlpha(), 0f);
            field.setText(VALUES[i]);
            assertTrue(register.findViewById(R.id.registerBtn).isEnabled());
        }
    }

    @Test
    public void sameEmailAgainShowsServerMessage() {
        Activity register = openRegister();
        fill(register);
        // Closes the thanks alert with its negative button. The form is then empty, so it is
        // filled again with the same email.
        press(send(register), DialogInterface.BUTTON_NEGATIVE);
        fill(register);

        AlertDialog refused = send(register);

        assertEquals("The email address anna@adler.example is already registered.", message(refused));
        // The refused send adds nothing, so one registration remains.
        assertEquals(1, backend.data().getAsJsonArray("registrations").size());
    }
}
