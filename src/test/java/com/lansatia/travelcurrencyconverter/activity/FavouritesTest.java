/*
 * Tests editing the favourites. The add action opens SearchCurrencyActivity, whose
 * SimpleSearchFragment filters currencies by name or code and toggles a favourite when a row is
 * tapped. On the main screen, the tests cover selecting a row, deleting a row and reordering by
 * drag. Each change is checked on a newly built MainActivity, so the asserts cover what the next
 * screen reads back, not the old screen's memory.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.fragment.SimpleSearchFragment;
import com.lansatia.travelcurrencyconverter.view.helper.ItemTouchHelperAdapter;
import com.lansatia.travelcurrencyconverter.view.helper.SimpleItemTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** The search fragment's list (its root view, which the fragment tag's id renames). */
    private static RecyclerView list(SearchCurrencyActivity search) {
        return (RecyclerView) search.getSupportFragmentManager().findFragmentById(R.id.search_currency_list).getView();
    }

    /**
     * Runs pending main-looper work so the latest search has reached the adapter. It then lays the
     * list out 20000 px tall so that every matching row is bound as a child; a RecyclerView only
     * creates the rows that fit.
     */
    private static List<String> listed(SearchCurrencyActivity search) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(search);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.search_coin_code)).getText().toString());
        }
        return codes;
    }

    /**
     * Searches the children that are already laid out, so it must follow a listed call for the
     * current filter. It throws rather than returning null.
     */
    private static View rowOf(SearchCurrencyActivity search, String code) {
        RecyclerView list = list(search);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (code.equals(((TextView) row.findViewById(R.id.search_coin_code)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(code + " not listed");
    }

    @Test
    public void theAddActionOpensTheSearchWhichFiltersAndTogglesFavouritesThatTheMainScreenThenShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops launches made at startup, so the next started-for-result intent is the search
        // screen's.
        shadowOf(main).clearNextStartedActivities();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SearchCurrencyActivity search = Robolectric.buildActivity(SearchCurrencyActivity.class, intent).setup().get();
        SimpleSearchFragment fragment = (SimpleSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_currency_list);

        // With no filter, the list holds every currency, over 150 of them. A name such as japanese
        // or a lower-case code such as gbp each narrow it to one row.
        assertTrue(listed(search).size() > 150);
        fragment.search("japanese");
        assertEquals(Arrays.asList("JPY"), listed(search));
        fragment.search("gbp");
        assertEquals(Arrays.asList("GBP"), listed(search));
        // GBP starts checked as a favourite, so tapping it removes it. Tapping JPY adds it, and
        // search(null) clears the filter.
        assertTrue(((CheckBox) rowOf(search, "GBP").findViewById(R.id.search_coin_selector)).isChecked());
        rowOf(search, "GBP").performClick();
        assertFalse(((CheckBox) rowOf(search, "GBP").findViewById(R.id.search_coin_selector)).isChecked());
        fragment.search("jpy");
        assertEquals(Arrays.asList("JPY"), listed(search));
        rowOf(search, "JPY").performClick();
        fragment.search(null);
        assertTrue(listed(search).size() > 150);

        // After leaving the search, a new main screen shows the saved list: JPY appended last and
        // GBP gone.
        search.onBackPressed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("USD", "EUR", "BRL", "ARS", "JPY"), new ArrayList<>(MainScreenTest.rows(main).keySet()));
    }

    @Test
    public void aRowsDeleteActionRemovesItAndADraggedOrderSurvivesARestartWithTheBaseKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.rows(main);
        // Taps row 3's drag handle to select its currency. The later checks expect BRL to keep the
        // hint R$1 on every rebuilt screen.
        MainScreenTest.row(main, 3).findViewById(R.id.drag_handle).performClick();
        MainScreenTest.rows(main);
        MainScreenTest.row(main, 2).findViewById(R.id.currency_quantity_delete).performClick();
        assertEquals(Arrays.asList("USD", "EUR", "BRL", "ARS"), new ArrayList<>(MainScreenTest.rows(main).keySet()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("hint R$1", MainScreenTest.rows(main).get("BRL"));

        // Calls the touch-helper callback's onMove directly, moving position 2 above position 1 as
        // a drag would. The rebuilt screen must show EUR and BRL swapped, with BRL's hint
        // unchanged.
        RecyclerView list = main.findViewById(R.id.favorite_currencies_list);
        new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("USD", "BRL", "EUR", "ARS"), new ArrayList<>(MainScreenTest.rows(main).keySet()));
        assertEquals("hint R$1", MainScreenTest.rows(main).get("BRL"));
    }
}
