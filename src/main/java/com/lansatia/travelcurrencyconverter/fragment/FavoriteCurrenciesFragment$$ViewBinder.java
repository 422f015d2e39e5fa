/*
 * Looks up the fragment's list and pull-to-refresh views by resource id in the given source, casts
 * each to its widget type and assigns it to the matching field; unbind sets both fields back to
 * null.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class FavoriteCurrenciesFragment$$ViewBinder<T extends FavoriteCurrenciesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and the quoted field name is passed so that a missing id or a
    // failed cast is reported against the field it was meant for.
    view = finder.findRequiredView(source, R.id.favorite_currencies_list, "field 'mFavoriteList'");
    target.mFavoriteList = (RecyclerView) finder.castView(view, R.id.favorite_currencies_list, "field 'mFavoriteList'");
    view = finder.findRequiredView(source, R.id.main_pulltorefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.main_pulltorefresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mFavoriteList = null;
    target.mSwipeRefreshLayout = null;
  }
}
