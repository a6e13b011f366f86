/*
 * Exercises Home's product form against the test back end: lookups by barcode and by id, the
 * startup configuration, session expiry, the fall-back to the public server, and the save, order,
 * label and waste buttons. Helpers fire the search action on a field and, for lookups that should
 * succeed, wait until the name is filled. Results are checked both on the form and in the back
 * end's JSON for branch FM100, through storedItem and lastRecord.
 */
package com.iss.posmobile.scenes.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.register.RegisterActivity;
import com.iss.posmobile.scenes.splash.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    /**
     * Barcode of item 1001, whose stock starts at 12. That figure is the base for the stock
     * arithmetic in the save, order and waste tests.
     */
    static final String APFELSAFT = "4006381001014";

    void search(HomeActivity home, int field, String value) {
        EditText edit = home.findViewById(field);
        edit.setText(value);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Only suits barcodes that resolve. On a miss the name stays empty and the wait cannot
     * succeed.
     */
    void lookUp(HomeActivity home, String barcode) {
        search(home, R.id.barcodeEdt, barcode);
        waitUntil("the item", () -> !text(home, R.id.nameEdt).isEmpty());
    }


    /**
     * Gives the newest entry of a branch list, or null when the list is absent or empty, so a test
     * can check what the last button press wrote.
     */
    JsonObject lastRecord(String list) {
        com.google.gson.JsonArray records = backend.data().getAsJsonObject("stores").getAsJsonObject("FM100").getAsJsonArray(list);
        return records == null || records.size() == 0 ? null : records.get(records.size() - 1).getAsJsonObject();
    }

    @Test
    public void barcodeLookupFillsTheFormAndMargin() {
        HomeActivity home = openHome();
        lookUp(home, APFELSAFT);

        assertEquals("Apfelsaft naturtrüb Kasten 6 x 1,0 l", text(home, R.id.nameEdt));
        assertEquals("1001", text(home, R.id.prdIdEdt));
        assertEquals("12", text(home, R.id.mengeEdt));
        assertEquals("Getränke", text(home, R.id.groupEdt));
        assertEquals("Getränke Hoffmann GmbH", text(home, R.id.liefEdt));
        assertEquals("HO-55120", text(home, R.id.liefNameEdt));
        // The 26% fits a sale price of 15 taken net of the group's 19% tax, about 12.61, against a
        // buy price of 10: (12.61 − 10) / 10 ≈ 0.26.
        assertEquals("(26%)", text(home, R.id.preisRsTw));
    }

    @Test
    public void idLookupFillsTheBarcodeAndAMissMarksTheSearchedFieldRed() {
        HomeActivity home = openHome();
        search(home, R.id.prdIdEdt, "1001");
        waitUntil("the item", () -> text(home, R.id.barcodeEdt).equals(APFELSAFT));

        // A second search on another field replaces the item. The miss must clear prdIdEdt and
        // turn only the searched field red.
        search(home, R.id.barcodeEdt, "4000000000000");
        waitUntil("the miss", () -> text(home, R.id.nameEdt).isEmpty());
        assertEquals(Color.RED, ((EditText) home.findViewById(R.id.barcodeEdt)).getCurrentTextColor());
        assertEquals("", text(home, R.id.prdIdEdt));
    }

    @Test
    public void startupAnswersShowAndHideTheirViews() {
        // The config is edited before openHome so the startup answer carries these values. An
        // invoiceScanMode of "0" hides scanInvoice, and an allowSeeEk of "0" disables the
        // buy-price field while its row stays visible.
        JsonObject config = backend.data().getAsJsonObject("company").getAsJsonObject("config");
        config.addProperty("invoiceScanMode", "0");
        config.addProperty("allowSeeEk", "0");
        HomeActivity home = openHome();

        assertEquals(View.VISIBLE, home.findViewById(R.id.printerWrap).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.scanInvoice).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ah_allowek_rl).getVisibility());
        assertFalse(home.findViewById(R.id.preisEkEdt).isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.settingsImg).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.typeChooser).getVisibility());
        assertEquals("fm-mobil", prefs().getString("company_username", null));
        assertEquals("Frischmarkt Adler GmbH - Berlin-Mitte", text(home, R.id.companyLbl));
        assertEquals("v2.4.0", text(home, R.id.versionLbl));
    }

    @Test
    public void theExpiryDialogSignsOut() {
        HomeActivity home = openHome();
        waitForMessage(home.getString(R.string.msg_4));

        // The negative button of the expiry dialog signs out: it clears userid and ccode and opens
        // registration.
        press(shownDialog(), DialogInterface.BUTTON_NEGATIVE);

        assertNull(prefs().getString("userid", null));
        assertNull(prefs().getString("ccode", null));
        assertEquals(RegisterActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerOffersThePublicServerAndRestarts() {
        HomeActivity home = openHome();
        // Port 9 on the loopback address has nothing listening, so every request to the stored ip
        // and localip fails to connect.
        String nothingListens = "http://127.0.0.1:9/iss-barcode/v1/";
        prefs().edit().putString("ip", nothingListens).putString("localip", nothingListens).apply();

        search(home, R.id.barcodeEdt, APFELSAFT);
        // Accepting the public offer sets ntype to "1" and restarts from the splash screen.
        press(waitForMessage("public"), DialogInterface.BUTTON_POSITIVE);

        assertEquals("1", prefs().getString("ntype", null));
        assertEquals(SplashActivity.class.getName(), waitForStart(home).getComponent().getClassName());
    }

    @Test
    public void theButtonsNeedBarcodeDepositAndPrices() {
        HomeActivity home = openHome();
        lookUp(home, APFELSAFT);
        assertTrue(home.findViewById(R.id.saveBtn).isEnabled());

        ((EditText) home.findViewById(R.id.preisVkEdt)).setText("");

        // Clearing the sale price alone disables both save and waste, even with a barcode loaded.
        assertFalse(home.findViewById(R.id.saveBtn).isEnabled());
        assertFalse(home.findViewById(R.id.wensorgBtn).isEnabled());
    }

    @Test
    public void savingAnIncrementAddsItToTheStockAndReloads() {
        HomeActivity home = openHome();
        lookUp(home, APFELSAFT);
        ((EditText) home.findViewById(R.id.mengePlusEdt)).setText("3");

        // Stock goes from 12 to 12 + 3 = 15 in the back end, and Home then reloads the item to
        // show it.
        home.findViewById(R.id.saveBtn).performClick();

        waitForMessage("Erfolgreich!");
        assertEquals("15", storedItem("1001").get("toplamstok").getAsString());
        waitUntil("the reloaded stock", () -> text(home, R.id.mengeEdt).equals("15"));
    }

    @Test
    public void orderLabelAndWasteReachTheBackEndAndReload() {
        HomeActivity home = openHome();
        lookUp(home, APFELSAFT);
        ((EditText) home.findViewById(R.id.mengePlusEdt)).setText("2");
        home.findViewById(R.id.bestellBtn).performClick();
        press(waitForMessage(home.getString(R.string.str_success)), DialogInterface.BUTTON_NEGATIVE);
        // The order of 2 lowers the shown stock from 12 to 10 after the reload, and the last
        // orders record keeps menge 2.
        waitUntil("the reloaded stock", () -> text(home, R.id.mengeEdt).equals("10"));
        assertEquals("2", lastRecord("orders").get("menge").getAsString());

        home.findViewById(R.id.labelBtn).performClick();
        press(waitForMessage(home.getString(R.string.str_success)), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1001", lastRecord("labels").get("artikelid").getAsString());
        // The label record carries item id 1001 and group id 1, the id of the group "Getränke".
        assertEquals("1", lastRecord("labels").get("grupid").getAsString());

        // Inventur, chosen through typeBtn: waste books the stock field as it stands.
        home.findViewById(R.id.typeBtn).performClick();
        waitUntil("the chooser", () -> shownDialog() != null && shownDialog().getListView() != null);
        // Position 1 on the chooser's list is Inventur, the type that shows mengePlusView.
        shownDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("Inventur", text(home, R.id.typeEdt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mengePlusView).getVisibility());
        ((EditText) home.findViewById(R.id.mengeEdt)).setText("4");
        home.findViewById(R.id.wensorgBtn).performClick();
        // In this mode waste books the 4 in the stock field, and the reload shows 10 − 4 = 6.
        waitUntil("the reloaded stock", () -> text(home, R.id.mengeEdt).equals("6"));
        assertEquals("4", lastRecord("trash").get("menge").getAsString());
    }

    @Test
    public void anUnknownBarcodeIsLeftToTheServerUntilPickedAndThenSavedAsANewItem() {
        HomeActivity home = openHome();
        search(home, R.id.barcodeEdt, "4000000000000");
        waitUntil("the miss", () -> ((EditText) home.findViewById(R.id.barcodeEdt)).getCurrentTextColor() == Color.RED);
        ((EditText) home.findViewById(R.id.nameEdt)).setText("Hafermilch 1 l");
        ((EditText) home.findViewById(R.id.preisEkEdt)).setText("1.20");
        ((EditText) home.findViewById(R.id.preisVkEdt)).setText("1.99");

        home.findViewById(R.id.labelBtn).performClick();
        // Pressing label on an unsaved item is answered by the server, not blocked on the device.
        waitForMessage("No item with barkod 4000000000000.");
        // After the answer Home looks the barcode up again, which empties the form.
        waitUntil("the lookup again", () -> text(home, R.id.nameEdt).isEmpty());
        ((EditText) home.findViewById(R.id.nameEdt)).setText("Hafermilch 1 l");
        ((EditText) home.findViewById(R.id.preisEkEdt)).setText("1.20");
        ((EditText) home.findViewById(R.id.preisVkEdt)).setText("1.99");
        ((EditText) home.findViewById(R.id.mengePlusEdt)).setText("5");
        home.findViewById(R.id.saveBtn).performClick();
        // The save is refused until a group is picked. The loop then picks the first row of the
        // group, brand, supplier and unit lists in turn.
        waitForMessage("The field grupid is empty.");

        for (int button : new int[] {R.id.groupBtn, R.id.brandBtn, R.id.liefBtn, R.id.einBtn}) {
            home.findViewById(button).performClick();
            RecyclerView rows = follow(home).findViewById(R.id.recyclerView);
            waitUntil("the list", () -> !rows(rows).isEmpty());
            rows.getChildAt(0).performClick();
            // Each list finishes after its pick, and it is closed before the next button is
            // pressed.
            closeFinishedScreens();
        }
        home.findViewById(R.id.saveBtn).performClick();

        waitForMessage("Erfolgreich!");
        waitUntil("the new item on Home", () -> !text(home, R.id.prdIdEdt).isEmpty());
        // The new item gets its id from the server. Its stock is the 5 entered and its name the
        // typed one.
        assertEquals("5", storedItem(text(home, R.id.prdIdEdt)).get("toplamstok").getAsString());
        assertEquals("Hafermilch 1 l", storedItem(text(home, R.id.prdIdEdt)).get("artikelad").getAsString());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        HomeActivity home = openHome();
        lookUp(home, APFELSAFT);
        ((EditText) home.findViewById(R.id.nameEdt)).setText("");

        home.findViewById(R.id.saveBtn).performClick();

        waitForMessage("The field name is empty.");
        // The refused save must leave the stock at its starting 12.
        assertEquals("12", storedItem("1001").get("toplamstok").getAsString());
    }
}
