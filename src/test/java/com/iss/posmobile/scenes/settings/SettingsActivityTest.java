/*
 * Checks branch switching in Settings, opened from Home. Each list row reads as company, branch,
 * default mark and tick. Picking another branch and confirming must store its code, company and
 * ntype at once and move the tick. Leaving Settings then restarts through Splash into a Home that
 * looks up items in the new branch. Declining the switch and tapping the current branch must leave
 * the preferences as they were, so back only closes Settings.
 */
package com.iss.posmobile.scenes.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.scenes.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    @Test
    public void switchingTheBranchRestartsOnItsData() {
        HomeActivity home = openHome();
        Activity settings = openSettings(home);
        RecyclerView rows = settings.findViewById(R.id.as_list_rw);
        // At the start, the Berlin-Mitte branch is the default and ticked, while Potsdam is
        // neither.
        waitUntil("the branches", () -> branches(rows).equals(Arrays.asList(
                "Frischmarkt Adler GmbH|Berlin-Mitte|default|ticked",
                "Frischmarkt Adler GmbH|Potsdam||")));

        rows.getChildAt(1).performClick();
        AlertDialog confirm = waitForMessage("Do you want to choose (Potsdam) branch office?");
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        // Potsdam's code is FM200, and ntype changes from the "0" that storeSession wrote to "1".
        // The default mark stays on the first row.
        assertEquals("FM200", prefs().getString("ccode", null));
        assertEquals("Frischmarkt Adler GmbH - Potsdam", prefs().getString("company", null));
        assertEquals("1", prefs().getString("ntype", null));
        assertEquals(Arrays.asList("Frischmarkt Adler GmbH|Berlin-Mitte|default|",
                "Frischmarkt Adler GmbH|Potsdam||ticked"), branches(rows));

        // Back after a switch must start Splash, which then opens Home again.
        settings.onBackPressed();
        Activity splash = follow(settings);
        assertEquals(SplashActivity.class, splash.getClass());
        HomeActivity potsdam = follow(splash);
        waitUntil("the company credentials", () -> prefs().getString("company_password", null) != null);
        EditText barcode = potsdam.findViewById(R.id.barcodeEdt);
        // Looks up a Potsdam item to show that Home now searches FM200's data.
        barcode.setText("4005427003463");
        barcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the Potsdam item", () -> ((TextView) potsdam.findViewById(R.id.prdIdEdt)).getText().toString().equals("2002"));
        assertEquals("Mineralwasser still 1,5 l", ((TextView) potsdam.findViewById(R.id.nameEdt)).getText().toString());
    }

    @Test
    public void leavingWithoutASwitchOnlyCloses() {
        HomeActivity home = openHome();
        Activity settings = openSettings(home);
        RecyclerView rows = settings.findViewById(R.id.as_list_rw);
        waitUntil("the branches", () -> branches(rows).size() == 2);

        rows.getChildAt(1).performClick();
        press(waitForMessage("(Potsdam)"), DialogInterface.BUTTON_NEGATIVE);
        // Row 0 is the current branch. After this tap and back, ccode and ntype must still hold
        // storeSession's values and no screen may start.
        rows.getChildAt(0).performClick();
        settings.onBackPressed();

        assertEquals("FM100", prefs().getString("ccode", null));
        assertEquals("0", prefs().getString("ntype", null));
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }


    private Activity openSettings(HomeActivity home) {
        View settingsImg = home.findViewById(R.id.settingsImg);
        // The settings button appears only once Home has loaded, so the test waits for it before
        // the tap.
        waitUntil("the settings button", () -> settingsImg.getVisibility() == View.VISIBLE);
        settingsImg.performClick();
        return follow(home);
    }

    /** Each row as "company|branch|default mark|tick". */
    private static List<String> branches(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : rows(list)) {
            // The default mark counts only while it is visible, and the tick is read as whether
            // the image view holds a drawable.
            TextView def = row.findViewById(R.id.ib_def_tw);
            rows.add(((TextView) row.findViewById(R.id.ib_title_tw)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.ib_fil_tw)).getText() + "|"
                    + (def.getVisibility() == View.VISIBLE ? def.getText() : "") + "|"
                    + (((ImageView) row.findViewById(R.id.ib_click_iw)).getDrawable() != null ? "ticked" : ""));
        }
        return rows;
    }
}
