/*
 * Follows a printer choice from Home through the printer list into the label that Home's next save
 * sends. Home first looks up an item by barcode. The test then waits for the list to show both
 * printers, taps the second row and reads the label that the back-end stored for branch FM100.
 */
package com.iss.posmobile.scenes.printer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PrinterListActivityTest extends AppTest {

    @Test
    public void printerPickIsSentWithTheNextSave() {
        storeSession("FM100");
        HomeActivity home = follow(launchApp());
        // Home's startup answers show the printer field and store the company credentials, and
        // both are awaited before the barcode search.
        waitUntil("the printer field", () -> home.findViewById(R.id.printerWrap).getVisibility() == View.VISIBLE);
        waitUntil("the company credentials", () -> prefs().getString("company_password", null) != null);
        EditText barcode = home.findViewById(R.id.barcodeEdt);
        barcode.setText("4012345001020");
        barcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the item on Home", () -> text(home, R.id.prdIdEdt).equals("1002"));

        home.findViewById(R.id.printBtn).performClick();
        Activity printers = follow(home);
        RecyclerView rows = printers.findViewById(R.id.recyclerView);
        waitUntil("the printers", () -> names(rows).equals(Arrays.asList("Zebra GK420d Kasse 1", "Brother QL-820NWB Lager")));
        // Row 1 is the second printer: Home's printer field must show its name right after the
        // tap, with no wait, and the stored label must carry printer id 2.
        rows.getChildAt(1).performClick();
        assertEquals("Brother QL-820NWB Lager", text(home, R.id.printEdt));
        home.findViewById(R.id.saveBtn).performClick();

        JsonArray labels = backend.data().getAsJsonObject("stores").getAsJsonObject("FM100").getAsJsonArray("labels");
        // The save reaches the back-end on another thread, so the test polls until one label is
        // there.
        waitUntil("the label of the save", () -> labels.size() == 1);
        JsonObject label = labels.get(0).getAsJsonObject();
        assertEquals("2", label.get("printerId").getAsString());
        assertEquals("1002", label.get("artikelid").getAsString());
    }

}
