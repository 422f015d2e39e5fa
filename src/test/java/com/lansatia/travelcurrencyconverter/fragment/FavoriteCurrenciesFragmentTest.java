/*
 * Checks FavoriteCurrenciesFragment.setMainCurrency. A selection event is posted when the index
 * names a different favourite. An index equal to the favourite count posts nothing. Indices below
 * zero or above the count fall back to the first favourite. Selections records, in posting order,
 * the code carried by each CoinSelectedEvent on the default EventBus. It is unregistered in a
 * finally block so it does not outlive the test.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import static org.junit.Assert.assertEquals;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.activity.MainActivity;
import com.lansatia.travelcurrencyconverter.event.CoinSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteCurrenciesFragmentTest {

    public static class Selections {
        public final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(CoinSelectedEvent event) {
            codes.add(event.mCoin.code);
        }
    }

    @Test
    public void setMainCurrencyFallsBackToTheFirstForAnOutOfRangeIndexAndSkipsTheSizeAndTheSameCoin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoriteCurrenciesFragment fragment = (FavoriteCurrenciesFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_favorite_currencies);
        Selections selections = new Selections();
        EventBus.getDefault().register(selections);
        try {
            // Expected events: 2 gives GBP, 2 again gives nothing, 5 gives nothing, -1 gives USD,
            // 3 gives BRL, 4 gives ARS, 5 gives nothing and 6 gives USD.
            fragment.setMainCurrency(2);
            fragment.setMainCurrency(2);
            fragment.setMainCurrency(5);
            fragment.setMainCurrency(-1);
            fragment.setMainCurrency(3);
            fragment.setMainCurrency(4);
            fragment.setMainCurrency(5);
            fragment.setMainCurrency(6);
        } finally {
            EventBus.getDefault().unregister(selections);
        }
        // 5 favourites: the same coin again and the size (5) select nothing new; -1 and 6 become 0.
        List<String> expected = new ArrayList<>();
        expected.add("GBP");
        expected.add("USD");
        expected.add("BRL");
        expected.add("ARS");
        expected.add("USD");
        assertEquals(expected, selections.codes);
    }
}
