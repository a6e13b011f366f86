/*
 * Tests the supplier-product search fired from Home's liefNameEdt. Each row joins the product
 * name, the supplier in brackets and the buy price with no separator. Picking a row makes Home
 * look up that product's barcode and fill the form. The second test counts connection alerts after
 * the screen is left and entered again.
 */
package com.iss.posmobile.scenes.liefrantproduct;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LiefrantProductActivityTest extends AppTest {

    @Test
    public void productPickLooksItsBarcodeUpOnHome() {
        HomeActivity home = openHome();
        EditText lief = home.findViewById(R.id.liefNameEdt);
        lief.setText("saft");
        lief.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity products = follow(home);
        RecyclerView rows = products.findViewById(R.id.recyclerView);

        waitUntil("the products", () -> names(rows).equals(Arrays.asList(
                "Apfelsaft naturtrüb 6 x 1,0 l (Getränke Hoffmann GmbH)10.00",
                "Orangensaft 6 x 1,0 l (Getränke Hoffmann GmbH)9.20")));
        rows.getChildAt(0).performClick();

        // Home shows the item once its lookup ends. The supplier field then holds the item's own
        // value, HO-55120, instead of the "saft" search text.
        waitUntil("the item on Home", () -> text(home, R.id.prdIdEdt).equals("1001"));
        assertEquals("4006381001014", text(home, R.id.barcodeEdt));
        assertEquals("Apfelsaft naturtrüb Kasten 6 x 1,0 l", text(home, R.id.nameEdt));
        assertEquals("HO-55120", text(home, R.id.liefNameEdt));
    }

    @Test
    public void comingBackToTheProductsShowsEachFailureOnce() {
        HomeActivity home = openHome();
        // The alert count depends on the public server being allowed, so the test waits for
        // allowPublic to turn 1 before searching.
        waitUntil("the public server allowed", () -> prefs().getInt("allowPublic", 0) == 1);
        EditText lief = home.findViewById(R.id.liefNameEdt);
        lief.setText("saft");
        lief.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity products = follow(home);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        waitUntil("the products", () -> rows(rows).size() == 2);

        assertEquals(2, connectionAlertsAfterComingBack(products)); // the search and its repeat
    }

}
