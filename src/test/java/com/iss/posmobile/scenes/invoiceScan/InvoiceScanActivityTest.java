/*
 * Walks the invoice scan flow from Home: the scan-type sheet, permissions, the camera and cropper
 * results, the badge that counts scanned ids, and the invoice screen where a supplier is chosen
 * and rows are checked against it. ScanPageInitializer.INSTANCE holds the scanned items and the
 * chosen supplier across screens. Each test therefore starts by removing its session, and most
 * tests set scanned ids directly instead of going through recognition. Rows found for the supplier
 * show editable prices and quantity with a save button. Rows not found show an arrow, and tapping
 * one returns its id to Home.
 */
package com.iss.posmobile.scenes.invoiceScan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageInitializer;
import com.iss.posmobile.scenes.liefchooser.LiefChooserFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceScanActivityTest extends AppTest {

    @Before
    public void newSession() {
        // The singleton outlives a single test; without this step the scanned ids and supplier of
        // one test would reach the next.
        ScanPageInitializer.INSTANCE.removeSession();
    }

    /** Presses scanInvoice, shown when the config's invoiceScanMode is "1", and a choice on its sheet. */
    private void pressOnSheet(HomeActivity home, int choice) {
        // The button is only shown once the startup config has been applied, hence the wait before
        // the click.
        waitUntil("the scan button", () -> home.findViewById(R.id.scanInvoice).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.scanInvoice).performClick();
        waitUntil("the scan type sheet", () -> !home.getSupportFragmentManager().getFragments().isEmpty());
        // The sheet is the first fragment Home holds, and the choice id selects scanning by id or
        // by name.
        home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(choice).performClick();
    }

    /** What the recognizer leaves for an invoice reading "1001,9999": the ids split on the comma. */
    private static void scanned(String... ids) {
        // Copies the ids into an ArrayList because Arrays.asList is fixed-size, and a save removes
        // ids from the session list. "1001" is a known item and "9999" is not.
        ScanPageInitializer.INSTANCE.setScannedItems(new ArrayList<>(Arrays.asList(ids)));
    }

    /** Taps the badge, opening the invoice screen with its supplier chooser. */
    private InvoiceScanActivity openScan(HomeActivity home) {
        home.findViewById(R.id.ah_scanned_ll).performClick();
        InvoiceScanActivity scan = follow(home);
        // Waits until the chooser, found by its fragment tag, lists all three suppliers.
        waitUntil("the supplier chooser", () -> chooser(scan) != null && rows(suppliers(scan)).size() == 3);
        return scan;
    }

    private static LiefChooserFragment chooser(InvoiceScanActivity scan) {
        return (LiefChooserFragment) scan.getSupportFragmentManager().findFragmentByTag("LiefChooserFragment");
    }

    private static RecyclerView suppliers(InvoiceScanActivity scan) {
        return chooser(scan).getView().findViewById(R.id.flc_list_rw);
    }

    /** Picks the supplier on the chooser and waits for the checked rows. */
    private List<View> choose(InvoiceScanActivity scan, String supplier, int count) {
        // Finds the supplier's row by its shown name, then waits until the invoice list holds
        // count rows.
        rows(suppliers(scan)).get(names(suppliers(scan)).indexOf(supplier)).performClick();
        RecyclerView list = scan.findViewById(R.id.ais_list_rv);
        waitUntil("the checked rows", () -> rows(list).size() == count);
        return rows(list);
    }

    /**
     * Reads a view inside a row, where the inherited text reads one inside an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedInvoiceListsItsArticlesForTheChosenSupplierAndATapReturnsTheId() {
        HomeActivity home = openHome();
        ActivityController<HomeActivity> homeController = controllerOf(home);
        pressOnSheet(home, R.id.lsh_tw_scanId);

        // The user grants what Home asks for; the system then reports it back.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED

        // The camera writes its photo where Home asked and returns.
        Intent camera = waitForStart(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A small 60 by 20 PNG is registered as the content at the camera's output URI, so reading
        // the photo after the camera returns finds real image bytes.
        Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app().getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo.toByteArray()));
        // Home is paused and stopped while the camera is in front, and only then is the result
        // delivered.
        homeController.pause().stop();
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        // The cropper hands the whole photo back to Home, which gives it to the recognizer.
        CropImageActivity crop = follow(home);
        // The cropper receives the camera's URI as its data.
        assertEquals(output, crop.getIntent().getData());
        View cropLayout = ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) cropLayout).getChildAt(1).performClick(); // its OK button
        shadowOf(home).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Here the recognizer has no text engine: it asks Play services for one and finds no text.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "com.google.android.gms.vision.DEPENDENCY".equals(i.getAction())));
        assertEquals(View.GONE, home.findViewById(R.id.ah_scanned_ll).getVisibility());

        scanned("1001", "9999");
        // Resuming Home after the ids are set makes the badge show their count, 2.
        homeController.restart().resume();
        assertEquals("2", text(home, R.id.ah_scanned_tw));

        InvoiceScanActivity scan = openScan(home);
        List<View> rows = choose(scan, "Getränke Hoffmann GmbH", 2);

        assertEquals("Getränke Hoffmann GmbH", text(scan, R.id.ais_lief_tw));
        // Row 0 is the found item 1001 with its prices and stock of 12. Row 1 is 9999, not found
        // for this supplier.
        View found = rows.get(0);
        assertEquals("Article ID: 1001", text(found, R.id.isp_title_tw));
        assertEquals("Apfelsaft naturtrüb Kasten 6 x 1,0 l", text(found, R.id.isp_name_tw));
        assertEquals(View.VISIBLE, found.findViewById(R.id.isp_fld_ll).getVisibility());
        assertEquals(View.VISIBLE, found.findViewById(R.id.isp_save_btn).getVisibility());
        assertEquals("10.00", text(found, R.id.isp_ek_et));
        assertEquals("15.00", text(found, R.id.isp_vk_et));
        assertEquals("12", text(found, R.id.isp_quantity_et));
        View missing = rows.get(1);
        assertEquals("Article ID: 9999", text(missing, R.id.isp_title_tw));
        assertEquals(View.GONE, missing.findViewById(R.id.isp_fld_ll).getVisibility());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.isp_arrow_iw).getVisibility());

        missing.performClick();
        assertTrue(scan.isFinishing());
        // The screen's result is handed to Home, which puts the tapped id 9999 into liefNameEdt.
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("9999", text(home, R.id.liefNameEdt));
    }

    @Test
    public void savingAFoundRowUpdatesPricesAndAddsTheQuantityToTheStock() {
        scanned("1001", "9999");
        HomeActivity home = openHome();
        InvoiceScanActivity scan = openScan(home);
        View found = choose(scan, "Getränke Hoffmann GmbH", 2).get(0);
        ((EditText) found.findViewById(R.id.isp_ek_et)).setText("10.50");
        ((EditText) found.findViewById(R.id.isp_vk_et)).setText("15.90");
        ((EditText) found.findViewById(R.id.isp_quantity_et)).setText("6");

        found.findViewById(R.id.isp_save_btn).performClick();

        press(waitForMessage(scan.getString(R.string.str_artikel_updated)), DialogInterface.BUTTON_POSITIVE);
        assertEquals("10.50", storedItem("1001").get("alisfiyat").getAsString());
        assertEquals("15.90", storedItem("1001").get("satisfiyat").getAsString());
        // The quantity is added to the stock, 12 + 6 = 18, while both prices are replaced by the
        // typed ones.
        assertEquals("18", storedItem("1001").get("toplamstok").getAsString());
        RecyclerView list = scan.findViewById(R.id.ais_list_rv);
        waitUntil("the saved row to go", () -> rows(list).size() == 1);
        assertEquals("Article ID: 9999", text(rows(list).get(0), R.id.isp_title_tw));
        // A saved row leaves the list and its id leaves the session, leaving only "9999".
        assertEquals(Arrays.asList("9999"), ScanPageInitializer.INSTANCE.scannedItems());
    }

    @Test
    public void aClearedQuantityKeepsTheStockAndASecondTapSendsTheSameUpdate() {
        scanned("1001", "9999");
        InvoiceScanActivity scan = openScan(openHome());
        View found = choose(scan, "Getränke Hoffmann GmbH", 2).get(0);
        ((EditText) found.findViewById(R.id.isp_vk_et)).setText("15.90");
        ((EditText) found.findViewById(R.id.isp_quantity_et)).setText("");

        found.findViewById(R.id.isp_save_btn).performClick();
        // Two quick taps send two updates and two success messages. The cleared quantity keeps the
        // stock at 12, so neither update adds to it.
        found.findViewById(R.id.isp_save_btn).performClick();

        waitUntil("both answers", () -> shown(scan.getString(R.string.str_artikel_updated)) == 2);
        assertEquals("15.90", storedItem("1001").get("satisfiyat").getAsString());
        assertEquals("12", storedItem("1001").get("toplamstok").getAsString());
        waitUntil("the saved row to go", () -> rows(scan.findViewById(R.id.ais_list_rv)).size() == 1);
    }

    @Test
    public void pickingRightAfterTypingInTheChooserLeavesItsSearchBehind() {
        scanned("1001");
        InvoiceScanActivity scan = openScan(openHome());
        ((EditText) chooser(scan).getView().findViewById(R.id.flc_search_et)).setText("Hoff");

        choose(scan, "Getränke Hoffmann GmbH", 1);
        // Gives any search started by the typing time to finish. The chosen supplier must still be
        // shown afterwards.
        waitFor(700);

        assertEquals("Getränke Hoffmann GmbH", text(scan, R.id.ais_lief_tw));
    }

    @Test
    public void endingTheSessionHidesTheBadge() {
        scanned("1001", "9999");
        HomeActivity home = openHome();
        InvoiceScanActivity scan = openScan(home);
        choose(scan, "Getränke Hoffmann GmbH", 2);

        scan.findViewById(R.id.ais_end_btn).performClick();
        // Ending the session clears the scanned ids and the supplier. Home's result handling then
        // hides the badge and sets its count to 0.
        shadowOf(home).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals(View.GONE, home.findViewById(R.id.ah_scanned_ll).getVisibility());
        assertEquals("0", text(home, R.id.ah_scanned_tw));
        assertTrue(ScanPageInitializer.INSTANCE.scannedItems().isEmpty());
        assertNull(ScanPageInitializer.INSTANCE.getLiefrantItem());
    }

    @Test
    public void cancellingTheChooserWithNoSupplierClosesTheScreen() {
        scanned("1001");
        InvoiceScanActivity scan = openScan(openHome());

        // With no supplier chosen yet, cancelling the chooser finishes the whole screen.
        chooser(scan).getView().findViewById(R.id.flc_cancel_btn).performClick();

        assertTrue(scan.isFinishing());
    }

    @Test
    public void namesScannedWithThePermissionsHeldAreCheckedByName() {
        // With all three permissions granted up front, Home goes straight to the camera without
        // asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = openHome();
        ActivityController<HomeActivity> homeController = controllerOf(home);
        pressOnSheet(home, R.id.lsh_tw_scanName);

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, waitForStart(home).getAction());
        homeController.pause().stop();
        // A scan by name stores the text itself. The row then shows the found id 1003 where an id
        // row would show the name.
        scanned("Roggenmischbrot 750 g");
        homeController.restart().resume();
        View found = choose(openScan(home), "Harry-Brot GmbH", 1).get(0);

        assertEquals("Article name: Roggenmischbrot 750 g", text(found, R.id.isp_title_tw));
        assertEquals("1003", text(found, R.id.isp_name_tw));
        assertEquals(View.VISIBLE, found.findViewById(R.id.isp_save_btn).getVisibility());
    }
}
