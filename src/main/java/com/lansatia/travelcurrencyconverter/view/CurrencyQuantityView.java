/*
 * One row of the converter list: it shows a currency's flag, code, name and converted amount, and
 * a swipe reveals delete, wiki, chart and custom-price actions. The caller first passes format
 * symbols and a listener to initQuantityView, then calls setCurrency for each bind. The row keeps
 * the currency, main currency and position from that call for its click handlers. Clicks and swipe
 * events go to the listener, some after an analytics event, while the custom-price button starts
 * CustomPriceActivity itself.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.activity.CustomPriceActivity;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.util.CurrencyUtil;

import java.text.DecimalFormatSymbols;

import javax.inject.Inject;

public class CurrencyQuantityView extends RelativeLayout
    implements View.OnClickListener, SwipeLayout.SwipeListener {

  private static final String TAG =
      "com.lansatia.travelcurrencyconverter.view.CurrencyQuantityView";

  /**
   * Filled by the application component in the constructor, so it is set before any click is
   * handled.
   */
  @Inject CurrencyAnalytics mCurrencyAnalytics;

  @Bind(R.id.currency_quantity_flag) FlagView mFlag;
  @Bind(R.id.currency_quantity_code) TextView mCurrencyCode;
  @Bind(R.id.currency_quantity_name) TextView mCurrencyName;
  @Bind(R.id.currency_quantity_number) AutoSizeTextView mQuantity;
  @Bind(R.id.currency_quantity_formula) TextView mFormula;
  @Bind(R.id.currency_quantity_commission) TextView mCommission;
  @Bind(R.id.drag_handle) View mHandableView;
  @Bind(R.id.currency_quantity_action_holder) View mActionHolder;
  @Bind(R.id.currency_quantity_delete) View mDeleteBtn;
  @Bind(R.id.currency_quantity_wiki) View mWikiBtn;
  @Bind(R.id.currency_quantity_custom) View mCustomBtn;
  @Bind(R.id.currency_quantity_chart) View mChartBtn;
  @Bind(R.id.currency_quantity_swipe) SwipeLayout mSwipeLayout;
  @Bind(R.id.currency_quantity_clipboard) View mClipboardView;

  DecimalFormatSymbols mDecimalFormatSymbols;
  Currency mCurrency;
  Currency mMainCurrency;
  int mPosition;
  CurrencyQuantityListener mListener;

  public CurrencyQuantityView(Context context, AttributeSet attrs) {
    super(context, attrs);
    SimpleCurrencyConverterApplication.component(getContext()).injectView(this);
  }

  /**
   * Must run before setCurrency and before any click or swipe: the formatter uses the symbols, and
   * onClick, onOpen and onClose call the listener without a null check.
   */
  public void initQuantityView(DecimalFormatSymbols decimalFormatSymbols,
      CurrencyQuantityListener listener) {
    mListener = listener;
    mDecimalFormatSymbols = decimalFormatSymbols;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()) {
      ButterKnife.bind(this, this);
      mDeleteBtn.setOnClickListener(this);
      mWikiBtn.setOnClickListener(this);
      mChartBtn.setOnClickListener(this);
      mCustomBtn.setOnClickListener(this);
      mHandableView.setOnClickListener(this);
      mClipboardView.setOnClickListener(this);
      // LayDown keeps the actions beneath the row, and the same holder is registered for both
      // edges so a swipe either way reveals it.
      mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
      mSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, mActionHolder);
      mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mActionHolder);
      mSwipeLayout.addSwipeListener(this);

      // Returning true consumes the long press, so it does not also fire the short click that
      // selects the currency.
      mClipboardView.setOnLongClickListener(new OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          if (mListener != null) {
            mListener.onCopyToClipboard();
          }
          return true;
        }
      });
    }
  }

  /**
   * The main currency row shows what the user typed and its formula; any other row shows the
   * amount converted from the main currency and its bank commission. Rows are reused, so every
   * branch resets visibility, background and text.
   */
  public void setCurrency(Currency currency, String totalInput, double amount,
      Currency mainCurrency, String formula, int position) {
    mCurrency = currency;
    mMainCurrency = mainCurrency;
    mPosition = position;
    mCurrencyCode.setText(currency.code);
    mCurrencyName.setText(currency.name);
    mFlag.setFlag(currency.code);

    if (currency.equals(mainCurrency)) {
      // With no input the field is empty and the hint shows one unit, e.g. symbol "$" gives "$1".
      if (totalInput == null) {
        mQuantity.setAutoText("");
        mQuantity.setHint(mainCurrency.symbol + "1");
      } else {
        String mainCurrencyValue = CurrencyUtil.formatSelectedCurrency(mDecimalFormatSymbols, mainCurrency,
            totalInput, amount, formula, true);
        mQuantity.setAutoText(mainCurrencyValue);
      }
      mHandableView.setBackgroundResource(R.color.colorSecondary);
      mFormula.setVisibility(VISIBLE);
      mFormula.setText(formula);
      // A recycled row may still show another currency's commission.
      mCommission.setVisibility(GONE);
    } else {
      setQuantity(currency, amount, mainCurrency);
      mHandableView.setBackgroundResource(android.R.color.white);
      mFormula.setVisibility(GONE);
      updateCommission(currency);
    }
  }

  /**
   * The commission is cast to int before formatting, so 2.5 shows as 2, and "%" is appended to the
   * formatted string; zero or a negative value hides the label.
   */
  private void updateCommission(Currency currency) {
    if (currency.commission > 0) {
      mCommission.setVisibility(VISIBLE);
      String commission = getResources().getString(R.string.bank_commission,
          (int) currency.commission) + "%";
      mCommission.setText(commission);
    } else {
      mCommission.setVisibility(GONE);
    }
  }

  /**
   * An amount of 0 is converted as 1 and shown only as a hint, so an empty row still shows the
   * rate for one unit of the main currency. Any other amount becomes the displayed text.
   */
  public void setQuantity(Currency currency, double amount, Currency mainCurrency) {
    String doubleQuantity = CurrencyUtil.calculateValue(mainCurrency, currency, amount == 0 ? 1 : amount, true);
    if (amount == 0) {
      mQuantity.setHint(doubleQuantity);
      mQuantity.setAutoText("");
    } else {
      mQuantity.setAutoText(doubleQuantity);
    }
  }

  @Override public void onClick(View v) {
    // Tapping the handle or the clipboard view counts as selecting the row's currency.
    if (v == mHandableView || v == mClipboardView) {
      mListener.onCurrencyClic();
    } else if (v == mDeleteBtn) {
      mCurrencyAnalytics.trackCurrencyButtonsClics(mCurrency, "favorite-row-delete");
      mListener.onRemoveClicked(mCurrency);
    } else if (v == mWikiBtn) {
      mCurrencyAnalytics.trackCurrencyButtonsClics(mCurrency, "favorite-row-wiki");
      mListener.onWikiActionClicked(mCurrency);
    } else if (v == mChartBtn) {
      mCurrencyAnalytics.trackCurrencyButtonsClics(mCurrency, "favorite-row-chart");
      mListener.onChartActionClicked(mCurrency);
    } else if (v == mCustomBtn) {
      Intent intent = new Intent(getContext(), CustomPriceActivity.class);
      intent.putExtra(CustomPriceActivity.EXTRA_COIN_FROM, mMainCurrency.code);
      intent.putExtra(CustomPriceActivity.EXTRA_COIN_TO, mCurrency.code);
      getContext().startActivity(intent);
    }
  }

  @Override public void onStartOpen(SwipeLayout swipeLayout) {
  }

  /**
   * Only a full open or close reaches the listener; the other swipe callbacks do nothing.
   */
  @Override public void onOpen(SwipeLayout swipeLayout) {
    mListener.onActionsReveal();
  }

  @Override public void onStartClose(SwipeLayout swipeLayout) {
  }

  @Override public void onClose(SwipeLayout swipeLayout) {
    mListener.onActionsClose();
  }

  @Override public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {
  }

  @Override public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {
  }

  public interface CurrencyQuantityListener {
    void onRemoveClicked(Currency currency);

    void onWikiActionClicked(Currency currency);

    void onChartActionClicked(Currency currency);

    void onCurrencyClic();

    void onCopyToClipboard();

    void onActionsReveal();

    void onActionsClose();
  }
}
