/*
 * Connects a DisplayFragment to its layout. bind looks up the flag view, the code text and the
 * amount text by id and casts each into the fragment's field; unbind clears all three so the
 * fragment stops referencing the views.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.FlagView;

public class DisplayFragment$$ViewBinder<T extends DisplayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, fails here with the quoted field description in the
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.display_currency_flag, "field 'mCurrencyFlag'");
    target.mCurrencyFlag = (FlagView) finder.castView(view, R.id.display_currency_flag, "field 'mCurrencyFlag'");
    view = finder.findRequiredView(source, R.id.display_currency_code, "field 'mCurrencyCode'");
    target.mCurrencyCode = (TextView) finder.castView(view, R.id.display_currency_code, "field 'mCurrencyCode'");
    view = finder.findRequiredView(source, R.id.display_currency_amount, "field 'mAmount'");
    target.mAmount = (TextView) finder.castView(view, R.id.display_currency_amount, "field 'mAmount'");
  }

  @Override public void unbind(T target) {
    target.mCurrencyFlag = null;
    target.mCurrencyCode = null;
    target.mAmount = null;
  }
}
