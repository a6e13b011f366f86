/*
 * Tests the item search screen reached from Home's name fields. A search starts by filling a Home
 * field and firing the keyboard's search action. The followed activity's list is then polled until
 * its rows match, and tapping a row sends the chosen item back for Home to load. The third test
 * counts connection alerts after leaving the screen and returning to it.
 */
package com.iss.posmobile.scenes.artikel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.iss.posmobile.AppTest;
import com.iss.posmobile.R;
import com.iss.posmobile.scenes.home.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ArtikelActivityTest extends AppTest {

    @Test
    public void nameSearchListsMatchesAndPickFillsHome() {
        HomeActivity home = openHome();
        Activity search = searchFrom(home, R.id.nameEdt, "apfel");
        RecyclerView rows = search.findViewById(R.id.recyclerView);

        // Each row is compared as a triple of name, barcode and second name, built by cells, so
        // one wrong column fails the match.
        waitUntil("the match", () -> cells(rows).equals(Collections.singletonList(
                Arrays.asList("Apfelsaft naturtrüb Kasten 6 x 1,0 l", "4006381001014", "Name 2: Apfelsaft trüb 6er"))));
        rows.getChildAt(0).performClick();

        assertEquals("4006381001014", text(home, R.id.barcodeEdt));
        // The barcode is asserted at once, but the rest of the item needs a lookup, hence the wait
        // on prdIdEdt before the other fields are read.
        waitUntil("the item on Home", () -> text(home, R.id.prdIdEdt).equals("1001"));
        assertEquals("Apfelsaft naturtrüb Kasten 6 x 1,0 l", text(home, R.id.nameEdt));
        assertEquals("15.00", text(home, R.id.preisVkEdt));
    }

    @Test
    public void secondNameSearchRunsAgainAsTheTextChanges() {
        HomeActivity home = openHome();
        Activity search = searchFrom(home, R.id.name2Edt, "pils f");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitUntil("the second-name match", () -> names(rows).equals(Collections.singletonList("Pilsener 0,5 l Flasche")));

        ((EditText) search.findViewById(R.id.searchEdt)).setText("h-milch");

        waitUntil("the new match", () -> names(rows).equals(Collections.singletonList("Vollmilch 3,5 % 1 l")));
    }


    @Test
    public void comingBackToTheSearchShowsEachFailureOnce() {
        HomeActivity home = openHome();
        // The alert count depends on the public server being allowed, so the test waits for the
        // allowPublic preference to turn 1 before searching.
        waitUntil("the public server allowed", () -> prefs().getInt("allowPublic", 0) == 1);
        Activity search = searchFrom(home, R.id.nameEdt, "apfel");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitUntil("the match", () -> rows(rows).size() == 1);

        assertEquals(2, connectionAlertsAfterComingBack(search)); // the search and its repeat
    }

    /**
     * Returns the screen Home starts when the search action fires on the given field.
     */
    private Activity searchFrom(HomeActivity home, int field, String text) {
        EditText edit = home.findViewById(field);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return follow(home);
    }


    /**
     * Reads the three text views of every shown row in order. An empty list gives an empty result.
     */
    private static List<List<String>> cells(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (View row : rows(list)) {
            rows.add(Arrays.asList(((TextView) row.findViewById(R.id.item_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.item_barcode)).getText().toString(),
                    ((TextView) row.findViewById(R.id.item_name2)).getText().toString()));
        }
        return rows;
    }

}
