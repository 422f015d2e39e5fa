package com.lansatia.travelcurrencyconverter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.FlagView;

/**
 * Binds ChartActivity's eight view fields to views found by id in the given source, and clears
 * them again on unbind. Every lookup is a required one, so a layout missing any of these ids makes
 * bind fail, and the quoted field text is what that failure names. The field names here must match
 * ChartActivity's annotated fields, which therefore cannot be private.
 */
public class ChartActivity$$ViewBinder<T extends ChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The swap control is kept as a plain View, so no cast step follows its lookup.
    view = finder.findRequiredView(source, R.id.chart_swap, "field 'mSwapView'");
    target.mSwapView = view;
    view = finder.findRequiredView(source, R.id.chart_coin_from_price, "field 'mPriceFrom'");
    // castView checks the found view's type, so a layout that uses a different widget class for
    // this id fails here rather than later.
    target.mPriceFrom = (AutoSizeTextView) finder.castView(view, R.id.chart_coin_from_price, "field 'mPriceFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_price, "field 'mPriceTo'");
    target.mPriceTo = (AutoSizeTextView) finder.castView(view, R.id.chart_coin_to_price, "field 'mPriceTo'");
    view = finder.findRequiredView(source, R.id.chart_coin_from_flag, "field 'mFlagFrom'");
    target.mFlagFrom = (FlagView) finder.castView(view, R.id.chart_coin_from_flag, "field 'mFlagFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_flag, "field 'mFlagTo'");
    target.mFlagTo = (FlagView) finder.castView(view, R.id.chart_coin_to_flag, "field 'mFlagTo'");
    view = finder.findRequiredView(source, R.id.chart_coin_from_name, "field 'mNameFrom'");
    target.mNameFrom = (TextView) finder.castView(view, R.id.chart_coin_from_name, "field 'mNameFrom'");
    view = finder.findRequiredView(source, R.id.chart_coin_to_name, "field 'mNameTo'");
    target.mNameTo = (TextView) finder.castView(view, R.id.chart_coin_to_name, "field 'mNameTo'");
    view = finder.findRequiredView(source, R.id.chart_update_timestamp, "field 'mTimestampText'");
    target.mTimestampText = (TextView) finder.castView(view, R.id.chart_update_timestamp, "field 'mTimestampText'");
  }

  @Override public void unbind(T target) {
    // Every field is nulled so the activity no longer holds references to the views after unbind.
    target.mSwapView = null;
    target.mPriceFrom = null;
    target.mPriceTo = null;
    target.mFlagFrom = null;
    target.mFlagTo = null;
    target.mNameFrom = null;
    target.mNameTo = null;
    target.mTimestampText = null;
  }
}
