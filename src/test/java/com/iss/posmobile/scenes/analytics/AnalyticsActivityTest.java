/*
 * Drives the analytics screen two ways. One is from Home, where the tile is pressed after a
 * barcode is typed; the other launches the screen directly with a "barcode" extra. The first test
 * checks the four sales totals for a known item, and the second checks the warning text for a
 * barcode with no item.
 */
package com.iss.posmobile.scenes.analytics;

import android.content.Intent;
import android.widget.EditText;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AnalyticsActivityTest extends AppTest {

    @Test
    public void theTileShowsTheItemsSalesTotals() {
        HomeActivity home = openHome();
        ((EditText) home.findViewById(R.id.barcodeEdt)).setText("4006381001014");

        home.findViewById(R.id.ah_analytics_rl).performClick();
        AnalyticsActivity analytics = follow(home);

        // The aa_ys_tw field reads "-" before its total is in, so the test waits on it before
        // reading all four. The expected values 3, 5, 9 and 14 rise from tile to tile.
        waitUntil("the totals", () -> !text(analytics, R.id.aa_ys_tw).equals("-"));
        assertEquals("3", text(analytics, R.id.aa_ds_tw));
        assertEquals("5", text(analytics, R.id.aa_ws_tw));
        assertEquals("9", text(analytics, R.id.aa_ms_tw));
        assertEquals("14", text(analytics, R.id.aa_ys_tw));
    }

    @Test
    public void anUnknownBarcodeShowsTheWarning() {
        // No Home screen runs in this test, so the session for branch FM100 is stored before the
        // screen is launched.
        storeSession("FM100");
        Intent intent = new Intent(app(), AnalyticsActivity.class).putExtra("barcode", "4000000000000");
        launch(intent);

        waitForMessage("No item with barkod 4000000000000");
    }
}
