/*
 * Shows the selected currency's flag and code, along with the entered amount formatted with that
 * currency's symbol. The currency comes from CurrencyDao and the amount from CurrencyPreferences.
 * A CoinSelectedEvent refreshes everything, while an AmountChangeEvent refreshes only the amount.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.event.AmountChangeEvent;
import com.lansatia.travelcurrencyconverter.event.CoinSelectedEvent;
import com.lansatia.travelcurrencyconverter.util.CurrencyFormatterHelper;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;
import com.lansatia.travelcurrencyconverter.view.FlagView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisplayFragment extends BaseFragment {

	private static final String TAG = DisplayFragment.class.getCanonicalName();

	/**
	 * Shared decimal format for amounts, set in onCreate before any view update uses it.
	 */
	DecimalFormat mFormatter;

	CurrencyDao mCurrencyDao;

	@Bind(R.id.display_currency_flag)
	FlagView mCurrencyFlag;

	@Bind(R.id.display_currency_code)
	TextView mCurrencyCode;

	@Bind(R.id.display_currency_amount)
	TextView mAmount;

	Currency coin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFormatter = CurrencyFormatterHelper.getDecimalFormatter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_display, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading stored state here covers events missed while unsubscribed between onStop and
		// onStart.
		updateView();
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AmountChangeEvent event) {
		updateAmount();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CoinSelectedEvent event) {
		updateView();
	}

	/**
	 * When no currency is selected, nothing happens and the views keep whatever they showed
	 * before.
	 */
	public void updateView() {
		coin = mCurrencyDao.getSelectedCurrency();
		if (coin != null) {
			mCurrencyFlag.setFlag(coin.code);
			mCurrencyCode.setText(coin.code);
			updateAmount();
		}
	}

	/**
	 * The quantity is stored as text. Text that doesn't parse as a double is logged, and the shown
	 * amount is left unchanged.
	 */
	private void updateAmount() {
		String amount = CurrencyPreferences.getQuantity(getActivity());
		try {
			updateAmount(Double.valueOf(amount));
		} catch (NumberFormatException e) {
			Log.e(TAG, "updateAmount", e);
		}
	}

	/**
	 * Needs coin, so an amount change before any currency has been read is not shown. For example,
	 * symbol "$" and 12.5 give "$ " followed by the formatter's text for 12.5.
	 */
	private void updateAmount(double amount) {
		if (coin != null) {
			mAmount.setText(coin.symbol + " " + mFormatter.format(amount));
		}
	}
}
