/*
 * Connects a ChartSelectorView to its inflated layout. bind finds the date text and the underline
 * view by id and casts the text to its field type. unbind clears both fields so the view no longer
 * holds them.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class ChartSelectorView$$ViewBinder<T extends ChartSelectorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_selector_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.chart_selector_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.chart_selector_line, "field 'mLineView'");
    target.mLineView = view;
  }

  @Override public void unbind(T target) {
    target.mDateText = null;
    target.mLineView = null;
  }
}
