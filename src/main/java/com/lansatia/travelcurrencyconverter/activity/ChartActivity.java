/*
 * Shows the exchange rate between two currencies, passed as codes in the start intent, next to a
 * chart fragment. loadCoins looks both currencies up and computes how many To units one From unit
 * buys. It then fills prices, names and flags, and hands the codes and rate to the fragment; the
 * swap control reruns it with the codes reversed. The fragment reports a touched point, a cleared
 * selection and a new minimum through the listener methods. These update the To price and the
 * timestamp text using the current formatter.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.fragment.ChartFragment;
import com.lansatia.travelcurrencyconverter.jobs.ChartPeriod;
import com.lansatia.travelcurrencyconverter.util.CurrencyFormatterHelper;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;
import com.lansatia.travelcurrencyconverter.view.FlagView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ChartActivity extends BaseActivity implements View.OnClickListener, ChartFragment.ChartSelectorListener {

    private static final String TAG = ChartActivity.class.getName();
    public static final String EXTRA_COIN_FROM  = "extra_coin_from";
    public static final String EXTRA_COIN_TO    = "extra_coin_to";

    @Inject
    CurrencyDao mCurrencyDao;

    @Bind(R.id.chart_coin_from_price)
    AutoSizeTextView mPriceFrom;
    @Bind(R.id.chart_coin_to_price)
    AutoSizeTextView mPriceTo;
    @Bind(R.id.chart_coin_from_flag)
    FlagView mFlagFrom;
    @Bind(R.id.chart_coin_to_flag)
    FlagView mFlagTo;
    @Bind(R.id.chart_coin_from_name)
    TextView mNameFrom;
    @Bind(R.id.chart_coin_to_name)
    TextView mNameTo;
    @Bind(R.id.chart_update_timestamp)
    TextView mTimestampText;
    @Bind(R.id.chart_swap)
    View mSwapView;

    ChartFragment mChartFragment;
    DecimalFormat mFormatter;
    SimpleDateFormat mHourFormat = new SimpleDateFormat("EEE, HH:mm");
    SimpleDateFormat mDayFormat = new SimpleDateFormat("dd MMM yyyy");

    Currency mCurrencyFrom;
    Currency mCurrencyTo;
    double mLastValue;
    long mTimeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the bound views exist before loadCoins writes to them.
        setContentView(R.layout.activity_chart);
        SimpleCurrencyConverterApplication.component(this).injectActivity(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mFormatter = CurrencyFormatterHelper.getDecimalFormatter();

        String coinFrom = getIntent().getStringExtra(EXTRA_COIN_FROM);
        String coinTo   = getIntent().getStringExtra(EXTRA_COIN_TO);
        // The fragment comes from the inflated layout, so the layout must declare it with id
        // chart_fragment.
        mChartFragment  = (ChartFragment) getSupportFragmentManager().findFragmentById(R.id.chart_fragment);
        mChartFragment.setListener(ChartActivity.this);

        loadCoins(coinFrom, coinTo);
        mSwapView.setOnClickListener(ChartActivity.this);
    }

    private void loadCoins(String coinFrom, String coinTo) {
        mCurrencyFrom = mCurrencyDao.getCurrency(coinFrom);
        mCurrencyTo = mCurrencyDao.getCurrency(coinTo);

        mTimeStamp = CurrencyPreferences.getLastUpdate(this);
        // The stored last-update time is treated as milliseconds here, whereas chart selection
        // timestamps arrive in seconds.
        mTimestampText.setText(mDayFormat.format(new Date(mTimeStamp)));
        // The 1.0f factor forces floating-point division even if prices are whole numbers. For
        // example, From 2.0 and To 3.0 give 1.5, shown as "1.0" against "1.5". A From price of 0
        // yields Infinity rather than an exception.
        mLastValue = 1.0f * mCurrencyTo.getPrice() / mCurrencyFrom.getPrice();
        // The formatter is rebuilt from the rate so its precision fits the rate's size; it
        // replaces both the default set in onCreate and any formatter set by onMinValueChanged.
        mFormatter = CurrencyFormatterHelper.getDecimalFormatter((float) mLastValue, true);

        mPriceFrom.setAutoText(mCurrencyFrom.symbol + " 1.0");
        mPriceTo.setAutoText(mCurrencyTo.symbol + " " + mFormatter.format(mLastValue));
        mNameFrom.setText(mCurrencyFrom.name);
        mNameTo.setText(mCurrencyTo.name);
        mFlagFrom.setFlag(coinFrom);
        mFlagTo.setFlag(coinTo);
        mChartFragment.setCoins(coinFrom, coinTo);
        mChartFragment.setLastvalue(mTimeStamp, mLastValue);
    }

    @Override
    public void onClick(View v) {
        // Swapping reloads with the codes reversed, so the rate becomes its inverse (1.5 turns
        // into about 0.667) and the fragment receives the reversed pair.
        loadCoins(mCurrencyTo.code, mCurrencyFrom.code);
        mCurrencyAnalytics.trackChartSwap();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity finishes.
        showFullAd();
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_horizontal);
    }

    @Override
    public void onChartSelectorChange(long timeStamp, float value, ChartPeriod period) {
        mPriceTo.setAutoText(mCurrencyTo.symbol + " " + mFormatter.format(value));

        SimpleDateFormat formatter = getFormatter(period);
        // Chart timestamps are in seconds, hence the multiplication by 1000 to get the
        // milliseconds Date expects.
        mTimestampText.setText(formatter.format(new Date(timeStamp * 1000L)));
        Log.i(TAG, "onChartSelectorChange value: "  + value);
    }

    private SimpleDateFormat getFormatter(ChartPeriod period) {
        // One-day and five-day periods show weekday and time because their points differ by hours;
        // every other period shows a date.
        switch (period) {
            case ONE_DAY:
            case FIVE_DAYS:
                return mHourFormat;
            default:
                return mDayFormat;
        }
    }

    @Override
    public void onNothingSelected() {
        // Clearing a selection restores the rate and update date set by the last loadCoins.
        mPriceTo.setAutoText(mCurrencyTo.symbol + " " + mFormatter.format(mLastValue));
        mTimestampText.setText(mDayFormat.format(new Date(mTimeStamp)));
    }

    @Override
    public void onMinValueChanged(float minValue) {
        // The new formatter is used by later selection callbacks until the next loadCoins replaces
        // it.
        mFormatter = CurrencyFormatterHelper.getDecimalFormatter(minValue, true);
    }

    public static Intent getStartIntent(Context context, Currency coinFrom, Currency coinTo) {
        Intent intent = new Intent(context, ChartActivity.class);
        // Only the codes travel in the intent; onCreate loads the full currencies again from the
        // DAO.
        intent.putExtra(EXTRA_COIN_FROM, coinFrom.code);
        intent.putExtra(EXTRA_COIN_TO, coinTo.code);

        return intent;
    }
}
