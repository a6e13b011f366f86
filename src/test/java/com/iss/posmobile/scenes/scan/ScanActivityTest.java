/*
 * Checks that a barcode read on the scan screen, opened from Home, is handed back to Home. The
 * scan screen must finish at once, and Home must fill in the barcode field and the matching item's
 * name from branch FM100.
 */
package com.iss.posmobile.scenes.scan;

import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScanActivityTest extends AppTest {

    @Test
    public void aScannedBarcodeIsLookedUpOnHome() {
        storeSession("FM100");
        HomeActivity home = follow(launchApp());
        home.findViewById(R.id.scanBtn).performClick();
        ScanActivity scan = follow(home);

        // The result is built by hand, with null raw bytes and null points, and passed to
        // handleResult in place of a camera read.
        scan.handleResult(new Result("4006381001014", null, null, BarcodeFormat.EAN_13));

        assertTrue(scan.isFinishing());
        TextView name = home.findViewById(R.id.nameEdt);
        waitUntil("the scanned item", () -> name.getText().length() > 0);
        assertEquals("Apfelsaft naturtrüb Kasten 6 x 1,0 l", name.getText().toString());
        assertEquals("4006381001014", ((TextView) home.findViewById(R.id.barcodeEdt)).getText().toString());
    }
}
