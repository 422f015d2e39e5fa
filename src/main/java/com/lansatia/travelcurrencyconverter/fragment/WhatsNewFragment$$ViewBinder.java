/*
 * Wires a WhatsNewFragment to its view pager, page indicator and next button, all found by id in
 * the given source. The same button lookup also installs a click handler that calls onNextClic.
 * Unbind clears the three fields but leaves the click listener on the view.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.widget.InkPageIndicator;

public class WhatsNewFragment$$ViewBinder<T extends WhatsNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.whats_new_viewpager, "field 'mViewPager'"), R.id.whats_new_viewpager, "field 'mViewPager'");
    target.mPageIndicator = (InkPageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.whats_new_page_indicator, "field 'mPageIndicator'"), R.id.whats_new_page_indicator, "field 'mPageIndicator'");
    View view;
    // One required lookup serves both the field and the click handler, and its description names
    // both so a missing view reports both uses.
    view = (View) finder.findRequiredView(source, R.id.whats_new_next, "field 'mNextBtn' and method 'onNextClic'");
    target.mNextBtn = (TextView) finder.castView(view, R.id.whats_new_next, "field 'mNextBtn'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap advances only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClic();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mNextBtn = null;
  }
}
