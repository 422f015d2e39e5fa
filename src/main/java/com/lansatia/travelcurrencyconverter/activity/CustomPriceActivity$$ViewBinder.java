/*
 * Looks up the eight views of the custom-price screen by resource id and stores each in the
 * matching field of the target activity, and unbind sets the same fields back to null. Every
 * lookup goes through findRequiredView, so each id has to exist in the source view tree. castView
 * then turns the view into the field's declared type, and the quoted field name is passed along
 * for ButterKnife's error message.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class CustomPriceActivity$$ViewBinder<T extends CustomPriceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Pairs each findRequiredView call with a castView call on the same id, so a view with the wrong
   * type fails here instead of later when it is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_coin_from_price, "field 'mPriceFrom'");
    target.mPriceFrom = finder.castView(view, R.id.chart_coin_from_price, "field 'mPriceFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_price, "field 'mPriceTo'");
    target.mPriceTo = finder.castView(view, R.id.chart_coin_to_price, "field 'mPriceTo'");
    view = finder.findRequiredView(source, R.id.chart_coin_from_flag, "field 'mFlagFrom'");
    target.mFlagFrom = finder.castView(view, R.id.chart_coin_from_flag, "field 'mFlagFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_flag, "field 'mFlagTo'");
    target.mFlagTo = finder.castView(view, R.id.chart_coin_to_flag, "field 'mFlagTo'");
    view = finder.findRequiredView(source, R.id.chart_coin_from_name, "field 'mNameFrom'");
    target.mNameFrom = finder.castView(view, R.id.chart_coin_from_name, "field 'mNameFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_name, "field 'mNameTo'");
    target.mNameTo = finder.castView(view, R.id.chart_coin_to_name, "field 'mNameTo'");
    view = finder.findRequiredView(source, R.id.custom_price_commission_label, "field 'mCommissionLabel'");
    target.mCommissionLabel = finder.castView(view, R.id.custom_price_commission_label, "field 'mCommissionLabel'");
    view = finder.findRequiredView(source, R.id.custom_price_commission_seekbar, "field 'mCommissionSeekBar'");
    target.mCommissionSeekBar = finder.castView(view, R.id.custom_price_commission_seekbar, "field 'mCommissionSeekBar'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no references to views that are
   * no longer attached.
   */
  @Override public void unbind(T target) {
    target.mPriceFrom = null;
    target.mPriceTo = null;
    target.mFlagFrom = null;
    target.mFlagTo = null;
    target.mNameFrom = null;
    target.mNameTo = null;
    target.mCommissionLabel = null;
    target.mCommissionSeekBar = null;
  }
}
