/*
 * Checks the main screen end to end: the splash start, the keypad formula, converting into each
 * favourite row, changing the base row and showing a stored commission. The static helpers are
 * shared with the other activity tests. rows lays the list out and reads every bound row. row and
 * startedFromRow then reach a single row's views. Because row only finds rows that are already
 * laid out, rows must run first. press clicks keypad keys and lets the main looper settle after
 * each one.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.database.model.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Each favourite row's code and what its amount field shows. */
    public static Map<String, String> rows(MainActivity main) {
        // Runs the pending main-thread work first, so that adapter updates posted by the activity
        // have reached the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.favorite_currencies_list);
        // The list is measured and laid out at a fixed 1000 by 4000 size. Until a layout pass
        // runs, a RecyclerView has no child rows, so getChildCount would be zero and the map would
        // be empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // A LinkedHashMap keeps the rows in on-screen order, which the ordering assertions compare
        // against.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView code = row.findViewById(R.id.currency_quantity_code);
            // Children without a code view are left out of the map, so each key is a currency row.
            if (code != null) {
                TextView amount = row.findViewById(R.id.currency_quantity_number);
                // An empty amount field is reported as its hint with a "hint " prefix, for example
                // "hint €1", so a test can tell an unset amount from a typed one.
                rows.put(code.getText().toString(), amount.getText().length() > 0 ? amount.getText().toString() : "hint " + amount.getHint());
            }
        }
        return rows;
    }

    public static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.favorite_currencies_list);
        // findViewHolderForAdapterPosition only returns rows that are laid out; for any other
        // position it returns null and this line throws. Call rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a favourite row (the row itself for the banner) and returns what it starts. */
    static Intent startedFromRow(MainActivity main, int position, int viewId) {
        // Earlier starts are cleared so that the intent returned below is the one caused by this
        // tap.
        shadowOf(main).clearNextStartedActivities();
        // Lays the list out so that row can find the holder at this position.
        rows(main);
        View row = row(main, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Returns null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static void press(MainActivity main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).performClick();
            // Idling after each key lets that key's effect settle before the next key is pressed,
            // so keys are applied in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashSeedsTheDatabaseAndOpensTheMainScreenWithTheDefaultFavourites() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the main screen asynchronously, so the check waits until a started
        // activity is queued before reading it.
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the splash's own intent, so it opens with whatever data
        // the splash prepared.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Arrays.asList("USD", "EUR", "GBP", "BRL", "ARS"), Arrays.asList(rows(main).keySet().toArray()));
        // Position 2 is the third default favourite, GBP.
        TextView name = row(main, 2).findViewById(R.id.currency_quantity_name);
        assertEquals("British Pound", name.getText().toString());
        assertEquals("£ 0.78", rows(main).get("GBP"));
    }

    @Test
    public void keypadFormulaIsConvertedIntoEveryRowAndTappingARowMakesItTheBase() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keys 1, 2, +, 3 build the formula "12 + 3", which evaluates to 15 in the base row, USD.
        press(main, R.id.digit_1, R.id.digit_2, R.id.op_add, R.id.digit_3);

        Map<String, String> rows = rows(main);
        assertEquals("$15", rows.get("USD"));
        // 15 USD at the expected EUR rate of 0.92 gives 13.8, and BRL at 5.8 gives 87. The base
        // row has no space after its symbol, while converted rows do.
        assertEquals("€ 13.8", rows.get("EUR"));
        assertEquals("R$ 87", rows.get("BRL"));
        TextView formula = row(main, 0).findViewById(R.id.currency_quantity_formula);
        assertEquals("12 + 3", formula.getText().toString());

        // Tapping the drag handle of row 1 (EUR) makes EUR the base and keeps the amount 15. GBP
        // is then 15 / 0.92 * 0.78 ≈ 12.72.
        row(main, 1).findViewById(R.id.drag_handle).performClick();
        rows = rows(main);
        assertEquals("€15", rows.get("EUR"));
        assertEquals("£ 12.72", rows.get("GBP"));
    }

    @Test
    public void aRowWithACommissionShowsItAndAddsIt() {
        // This first activity serves only as a Context for opening the database. The EUR
        // commission is stored before the second activity reads the favourites.
        MainActivity boot = Robolectric.buildActivity(MainActivity.class).setup().get();
        CurrencyDao dao = new CurrencyDao(boot, new DatabaseHelper(boot));
        Currency eur = dao.getCurrency("EUR");
        eur.commission = 10;
        dao.saveCurrency(eur);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(main, R.id.digit_1, R.id.digit_0, R.id.digit_0);
        // 100 USD at 0.92 gives 92 EUR. A 10% commission adds 9.2, giving 101.2.
        assertEquals("€ 101.2", rows(main).get("EUR"));
        TextView commission = row(main, 1).findViewById(R.id.currency_quantity_commission);
        assertEquals(View.VISIBLE, commission.getVisibility());
        assertEquals("Commission 10%", commission.getText().toString());
    }
}
