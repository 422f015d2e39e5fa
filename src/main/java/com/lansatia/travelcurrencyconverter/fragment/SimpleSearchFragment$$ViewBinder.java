/*
 * Fills a SimpleSearchFragment's mSearchView from the view found under search_list and resets it
 * to null on unbind.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class SimpleSearchFragment$$ViewBinder<T extends SimpleSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the quoted field name if the layout lacks search_list, so a
    // missing view fails at bind time.
    target.mSearchView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.search_list, "field 'mSearchView'"), R.id.search_list, "field 'mSearchView'");
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
  }
}
