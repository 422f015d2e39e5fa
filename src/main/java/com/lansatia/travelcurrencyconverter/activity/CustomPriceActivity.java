/*
 * Shows what one unit of a source currency is worth in a target currency, with a commission
 * percentage from a seek bar (0 to 30) added before the conversion. onCreate injects the DAO,
 * loads both currencies from the codes in the intent extras and sets up the seek bar. Each
 * progress change writes the new whole-number commission into mCurrencyTo and calls calculate
 * again. Letting go of the seek bar saves that same mutable mCurrencyTo object through the DAO, so
 * the listener, calculate and the save all share its state.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.util.CurrencyFormatterHelper;
import com.lansatia.travelcurrencyconverter.view.FlagView;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class CustomPriceActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Both extras hold currency codes, which are passed to CurrencyDao.getCurrency and to
     * FlagView.setFlag.
     */
    public final static String EXTRA_COIN_FROM = "extra_coin_from";
    public final static String EXTRA_COIN_TO = "extra_coin_to";
    private static final String TAG = CustomPriceActivity.class.getName();
    Currency mCurrencyFrom;
    Currency mCurrencyTo;
    DecimalFormat mFormatter;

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
    @Bind(R.id.custom_price_commission_label)
    TextView mCommissionLabel;
    @Bind(R.id.custom_price_commission_seekbar)
    SeekBar mCommissionSeekBar;


    @Inject
    CurrencyDao mCurrencyDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_price);
        // Injection has to happen before loadCoins, because loadCoins reads mCurrencyDao.
        SimpleCurrencyConverterApplication.component(this).injectActivity(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // calculate uses the formatter, so it is created before loadCoins calls calculate for the
        // first time.
        mFormatter = CurrencyFormatterHelper.getDecimalFormatter(2, true);
        loadCoins(getIntent().getStringExtra(EXTRA_COIN_FROM), getIntent().getStringExtra(EXTRA_COIN_TO));

        mCommissionSeekBar.setMax(30);
        // The listener is attached after setMax, which reports progress 0, and before setProgress,
        // so the initial setProgress fires onProgressChanged and writes the whole-number
        // commission back into mCurrencyTo.
        mCommissionSeekBar.setOnSeekBarChangeListener(this);
        mCommissionSeekBar.setProgress( (int) mCurrencyTo.commission );
        // The (int) cast drops any fraction, so a stored commission of 2.5 shows as 2.
        mCommissionLabel.setText( getResources().getString( R.string.commission_rate_value_label , (int) mCurrencyTo.commission ) );

        Log.d( TAG, "Comission " + mCurrencyTo.commission );
    }

    /**
     * Fixes the source side at one unit and lets calculate fill in the target price for that unit.
     * The flags are set from the raw codes, not from the looked-up Currency objects.
     */
    private void loadCoins(String coinFrom, String coinTo) {
        mCurrencyFrom = mCurrencyDao.getCurrency(coinFrom);
        mCurrencyTo = mCurrencyDao.getCurrency(coinTo);
        mPriceFrom.setAutoText(mCurrencyFrom.symbol + " 1.0");
        calculate(mCurrencyFrom, mCurrencyTo, 1.0);
        mNameFrom.setText( mCurrencyFrom.name );
        mNameTo.setText( mCurrencyTo.name );

        mFlagFrom.setFlag( coinFrom );
        mFlagTo.setFlag( coinTo );

    }

    /**
     * Raises the price by the target currency's commission, then scales it by the ratio of the
     * target price to the source price. For example, commission 5 gives a rate of 0.05, so 1.0
     * becomes 1.05; with a source price of 2.0 and a target price of 8.0 the result is 8.0 / 2.0 *
     * 1.05 = 4.2, which mFormatter then formats.
     */
    public void calculate( Currency currencyFrom, Currency currencyTo, double price ){

        double commissionRate = currencyTo.commission / 100f;
        Log.d( TAG, "Exchange rate " + currencyTo.code + " " + commissionRate );
        price = price + (commissionRate * price);
        double priceTo = (currencyTo.getPrice() / currencyFrom.getPrice()) * price ;
        mPriceTo.setAutoText(mCurrencyTo.symbol + " " + mFormatter.format(priceTo));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress calls alike, because fromUser is
        // not checked. The in-memory commission therefore changes at once, but it is written to
        // the database only in onStopTrackingTouch.
        mCommissionLabel.setText( getResources().getString( R.string.commission_rate_value_label , progress ) + "%" );
        mCurrencyTo.commission = progress;
        calculate(mCurrencyFrom, mCurrencyTo, 1.0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves only when a touch ends, so a commission that changed without a drag is not saved
        // here.
        mCurrencyDao.saveCurrency( mCurrencyTo );
    }
}
