/*
 * Fills the fields of a CurrencyQuantityView from its inflated layout and clears them again. bind
 * looks up each child by id through the finder, which fails with the given field description if a
 * view is missing. Views held as plain View are stored directly, while typed ones are cast first.
 * unbind sets every field back to null so a detached row no longer holds its children.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class CurrencyQuantityView$$ViewBinder<T extends CurrencyQuantityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Flag, code, name, quantity, formula and commission are the typed display views that
    // setCurrency writes into.
    view = finder.findRequiredView(source, R.id.currency_quantity_flag, "field 'mFlag'");
    target.mFlag = finder.castView(view, R.id.currency_quantity_flag, "field 'mFlag'");
    view = finder.findRequiredView(source, R.id.currency_quantity_code, "field 'mCurrencyCode'");
    target.mCurrencyCode = finder.castView(view, R.id.currency_quantity_code, "field 'mCurrencyCode'");
    view = finder.findRequiredView(source, R.id.currency_quantity_name, "field 'mCurrencyName'");
    target.mCurrencyName = finder.castView(view, R.id.currency_quantity_name, "field 'mCurrencyName'");
    view = finder.findRequiredView(source, R.id.currency_quantity_number, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.currency_quantity_number, "field 'mQuantity'");
    view = finder.findRequiredView(source, R.id.currency_quantity_formula, "field 'mFormula'");
    target.mFormula = finder.castView(view, R.id.currency_quantity_formula, "field 'mFormula'");
    view = finder.findRequiredView(source, R.id.currency_quantity_commission, "field 'mCommission'");
    target.mCommission = finder.castView(view, R.id.currency_quantity_commission, "field 'mCommission'");
    // The drag handle and the plain Views after it are click targets; the action holder is the
    // panel the swipe layout reveals.
    view = finder.findRequiredView(source, R.id.drag_handle, "field 'mHandableView'");
    target.mHandableView = view;
    view = finder.findRequiredView(source, R.id.currency_quantity_action_holder, "field 'mActionHolder'");
    target.mActionHolder = view;
    view = finder.findRequiredView(source, R.id.currency_quantity_delete, "field 'mDeleteBtn'");
    target.mDeleteBtn = view;
    view = finder.findRequiredView(source, R.id.currency_quantity_wiki, "field 'mWikiBtn'");
    target.mWikiBtn = view;
    view = finder.findRequiredView(source, R.id.currency_quantity_custom, "field 'mCustomBtn'");
    target.mCustomBtn = view;
    view = finder.findRequiredView(source, R.id.currency_quantity_chart, "field 'mChartBtn'");
    target.mChartBtn = view;
    // The swipe layout is cast so the row can set its show mode, drag edges and listener after
    // binding.
    view = finder.findRequiredView(source, R.id.currency_quantity_swipe, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.currency_quantity_swipe, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.currency_quantity_clipboard, "field 'mClipboardView'");
    target.mClipboardView = view;
  }

  /**
   * Clearing the fields only drops references and leaves listeners in place, so bind must run
   * again before the row is used.
   */
  @Override public void unbind(T target) {
    target.mFlag = null;
    target.mCurrencyCode = null;
    target.mCurrencyName = null;
    target.mQuantity = null;
    target.mFormula = null;
    target.mCommission = null;
    target.mHandableView = null;
    target.mActionHolder = null;
    target.mDeleteBtn = null;
    target.mWikiBtn = null;
    target.mCustomBtn = null;
    target.mChartBtn = null;
    target.mSwipeLayout = null;
    target.mClipboardView = null;
  }
}
