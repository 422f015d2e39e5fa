/*
 * Connects a ChartFragment to its inflated layout. bind looks up the line chart, the feedback view
 * and the six period selector views by resource id, casts each one to its field type and stores it
 * in the fragment's fields. unbind clears those same eight fields. bind has to run after the
 * layout exists and before the fragment reads any of these fields; unbind is the reverse step once
 * the views are gone.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.common.view.FeedbackView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.ChartSelectorView;
import com.github.mikephil.charting.charts.LineChart;

public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView reports a missing id with the quoted field
   * description, and castView uses the same description when a view is not of the expected type.
   * So a layout that lacks one of these ids fails at binding rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_view, "field 'mChartView'");
    target.mChartView = (LineChart) finder.castView(view, R.id.chart_view, "field 'mChartView'");
    view = finder.findRequiredView(source, R.id.feedbackView, "field 'mFeedbackView'");
    target.mFeedbackView = (FeedbackView) finder.castView(view, R.id.feedbackView, "field 'mFeedbackView'");
    view = finder.findRequiredView(source, R.id.chart_selector_one_day, "field 'mOneDay'");
    target.mOneDay = (ChartSelectorView) finder.castView(view, R.id.chart_selector_one_day, "field 'mOneDay'");
    view = finder.findRequiredView(source, R.id.chart_selector_five_days, "field 'mFiveDays'");
    target.mFiveDays = (ChartSelectorView) finder.castView(view, R.id.chart_selector_five_days, "field 'mFiveDays'");
    view = finder.findRequiredView(source, R.id.chart_selector_three_month, "field 'mThreeMonth'");
    target.mThreeMonth = (ChartSelectorView) finder.castView(view, R.id.chart_selector_three_month, "field 'mThreeMonth'");
    view = finder.findRequiredView(source, R.id.chart_selector_one_year, "field 'mOneYear'");
    target.mOneYear = (ChartSelectorView) finder.castView(view, R.id.chart_selector_one_year, "field 'mOneYear'");
    view = finder.findRequiredView(source, R.id.chart_selector_two_years, "field 'mTwoYears'");
    target.mTwoYears = (ChartSelectorView) finder.castView(view, R.id.chart_selector_two_years, "field 'mTwoYears'");
    view = finder.findRequiredView(source, R.id.chart_selector_five_years, "field 'mFiveYears'");
    target.mFiveYears = (ChartSelectorView) finder.castView(view, R.id.chart_selector_five_years, "field 'mFiveYears'");
  }

  /**
   * Nulling the fields drops the fragment's references to views that are being torn down.
   */
  @Override public void unbind(T target) {
    target.mChartView = null;
    target.mFeedbackView = null;
    target.mOneDay = null;
    target.mFiveDays = null;
    target.mThreeMonth = null;
    target.mOneYear = null;
    target.mTwoYears = null;
    target.mFiveYears = null;
  }
}
