/*
 * Checks the per-row actions on the main screen: a long press copies the conversion to the
 * clipboard and shows a toast, the wiki action opens the currency's page, and the commission
 * screen recalculates the price, stores the commission and is restored from it. Rows are reached
 * through the MainScreenTest helpers, which lay the list out before a row is read.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.travelcurrencyconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowActionsTest {

    @Test
    public void aLongPressCopiesTheConversionAndSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With 20 USD typed, EUR at 0.92 converts to 18.4. The copied text and the toast both
        // carry "USD 20 = EUR 18.4".
        MainScreenTest.press(main, R.id.digit_2, R.id.digit_0);
        MainScreenTest.rows(main);
        MainScreenTest.row(main, 1).findViewById(R.id.currency_quantity_clipboard).performLongClick();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("USD 20 = EUR 18.4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: USD 20 = EUR 18.4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWikiActionOpensTheCurrencysPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 is GBP. The page path is built from its name, "British Pound", with spaces turned
        // into underscores.
        Intent intent = MainScreenTest.startedFromRow(main, 2, R.id.currency_quantity_wiki);
        WikiActivity wiki = Robolectric.buildActivity(WikiActivity.class, intent).setup().get();
        assertEquals("https://en.wikipedia.org/wiki/British_Pound",
                shadowOf((android.webkit.WebView) wiki.findViewById(R.id.wiki_web_view)).getLastLoadedUrl());
    }

    @Test
    public void theCommissionScreenChangesThePriceStoresTheCommissionOnReleaseAndShowsItAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is EUR. Its custom action opens the commission screen with an intent that is
        // reused below to open it a second time.
        Intent intent = MainScreenTest.startedFromRow(main, 1, R.id.currency_quantity_custom);
        CustomPriceActivity custom = Robolectric.buildActivity(CustomPriceActivity.class, intent).setup().get();
        AutoSizeTextView price = custom.findViewById(R.id.chart_coin_to_price);
        assertEquals("€ 0.92", price.getText().toString());

        SeekBar bar = custom.findViewById(R.id.custom_price_commission_seekbar);
        // A progress of 10 means 10%. The price 0.92 plus 10% is 1.012, shown rounded as "€ 1.01".
        bar.setProgress(10);
        assertEquals("€ 1.01", price.getText().toString());
        assertEquals("10%", ((TextView) custom.findViewById(R.id.custom_price_commission_label)).getText().toString());
        // setProgress alone does not call onStopTrackingTouch, so the release is sent directly.
        // The commission is saved on that release.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        // A fresh main screen reads the stored commission, which shows that the value was saved
        // and not only held in the screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.rows(main);
        TextView commission = MainScreenTest.row(main, 1).findViewById(R.id.currency_quantity_commission);
        assertEquals(View.VISIBLE, commission.getVisibility());
        assertEquals("Commission 10%", commission.getText().toString());

        // Opening the commission screen again with the same intent restores the stored 10% to the
        // seek bar and the price.
        custom = Robolectric.buildActivity(CustomPriceActivity.class, intent).setup().get();
        assertEquals(10, ((SeekBar) custom.findViewById(R.id.custom_price_commission_seekbar)).getProgress());
        assertEquals("€ 1.01", ((TextView) custom.findViewById(R.id.chart_coin_to_price)).getText().toString());

        // The toolbar's home item starts the main screen again.
        shadowOf(custom).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
    }
}
