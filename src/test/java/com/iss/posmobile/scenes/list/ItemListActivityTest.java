/*
 * Tests the list screens opened from Home's group, brand, supplier, unit and deposit buttons. Each
 * list is checked against the matching back-end array for branch FM100. Typing in a searchable
 * list filters it, and tapping a group sends it back to Home together with its tax. The last tests
 * cover a branch with no data, where each load and each search is answered by a message, and an
 * unreachable server, where accepting the public one reloads the list from it.
 */
package com.iss.posmobile.scenes.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ItemListActivityTest extends AppTest {

    @Test
    public void eachTypeListsTheBackendRecords() {
        HomeActivity home = openHome();
        // The four arrays are parallel: index i pairs a button with its toolbar title, its
        // back-end list and the JSON field holding each record's shown name.
        int[] buttons = {R.id.groupBtn, R.id.brandBtn, R.id.liefBtn, R.id.einBtn, R.id.pfandBtn};
        int[] titles = {R.string.str_art_gruppe, R.string.str_marke, R.string.str_lieferant, R.string.str_einheit, R.string.str_pfand};
        String[] lists = {"groups", "brands", "suppliers", "units", "deposits"};
        String[] names = {"grupad", "firmaad", "ticariad", "birimad", "pfandadi"};
        for (int i = 0; i < buttons.length; i++) {
            List<String> expected = new ArrayList<>();
            // The expected names keep the back-end order, so the screen must show the records in
            // that same order.
            for (JsonElement e : backend.data().getAsJsonObject("stores").getAsJsonObject("FM100").getAsJsonArray(lists[i])) {
                expected.add(e.getAsJsonObject().get(names[i]).getAsString());
            }
            Activity list = open(home, buttons[i]);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            waitUntil(lists[i], () -> names(rows).equals(expected));
            assertEquals(app().getString(titles[i]), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
            // Ending each list before the next button is pressed keeps one list open at a time.
            controllerOf(list).pause().stop().destroy();
        }
    }

    @Test
    public void typingFiltersASearchableList() {
        HomeActivity home = openHome();
        Activity list = open(home, R.id.brandBtn);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("all brands", () -> names(rows).size() == 4);

        ((EditText) list.findViewById(R.id.searchEdt)).setText("glück");

        // Of the four brands, "glück" matches only Weideglück.
        waitUntil("the match", () -> names(rows).equals(Collections.singletonList("Weideglück")));
    }

    @Test
    public void tappingAGroupFillsHomesGroupAndTax() {
        HomeActivity home = openHome();
        Activity list = open(home, R.id.groupBtn);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the groups", () -> names(rows).size() == 4);

        rows.getChildAt(0).performClick();

        assertTrue(list.isFinishing());
        assertEquals("Getränke", ((EditText) home.findViewById(R.id.groupEdt)).getText().toString());
        // Home keeps the picked group's id, 1, and tax, 19, beside the shown name.
        assertEquals("1", home.getGroupid());
        assertEquals("19", home.getMwst());
        ((EditText) home.findViewById(R.id.preisVkEdt)).setText("15");
        ((EditText) home.findViewById(R.id.preisEkEdt)).setText(".");
        // A buy price of "." is not a number, so the margin is left empty.
        assertEquals("", ((TextView) home.findViewById(R.id.preisRsTw)).getText().toString());
        ((EditText) home.findViewById(R.id.preisEkEdt)).setText("10");
        // With a buy price of 10 and a sale price of 15, the margin returns to the 26% seen on a
        // barcode lookup.
        assertEquals("(26%)", ((TextView) home.findViewById(R.id.preisRsTw)).getText().toString());
    }

    @Test
    public void refusedListShowsTheMessage() {
        HomeActivity home = openHome();
        // FM999 has no data, so each request for this branch is refused with a message.
        prefs().edit().putString("ccode", "FM999").apply();

        open(home, R.id.einBtn);

        waitForMessage("There is no data for branch FM999.");
    }

    @Test
    public void comingBackToAListShowsEachAnswerOnceAndSearchesOnce() {
        HomeActivity home = openHome();
        prefs().edit().putString("ccode", "FM999").apply();
        Activity list = open(home, R.id.brandBtn);
        String refusal = "There is no data for branch FM999.";
        waitForMessage(refusal);

        // One refusal comes from the first load, one from the load after returning and one from
        // the search. The 700 ms pause then shows no further answer arrives, so the total is
        // exactly 3.
        leaveAndReturn(list);
        waitUntil("the answer to the new load", () -> shown(refusal) >= 2);
        ((EditText) list.findViewById(R.id.searchEdt)).setText("glück");
        waitUntil("the answer to the search", () -> shown(refusal) >= 3);
        waitFor(700);

        assertEquals(3, shown(refusal));
    }

    @Test
    public void unreachableServerOffersThePublicOne() {
        HomeActivity home = openHome();
        waitUntil("the public server allowed", () -> prefs().getInt("allowPublic", 0) == 1);
        // Only ip points at the closed port. Accepting the offer replaces it with the API URL from
        // Constants and sets ntype to "1".
        prefs().edit().putString("ip", "http://127.0.0.1:9/iss-barcode/v1/").apply();
        Activity list = open(home, R.id.pfandBtn);
        AlertDialog choice = waitForMessage("We couldn't connect to local server, do you want try public?");

        press(choice, DialogInterface.BUTTON_POSITIVE);

        assertEquals(Constants.INSTANCE.getAPI_URL(), prefs().getString("ip", null));
        assertEquals("1", prefs().getString("ntype", null));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The reloaded list shows the five deposits from the public server.
        waitUntil("the deposits from the public server", () -> names(rows).size() == 5);
    }

    /**
     * Returns the screen Home starts for the pressed button.
     */
    private Activity open(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        return follow(home);
    }

}
