/*
 * Fills and clears MainActivity's four view fields: bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it, and unbind sets the same fields back to
 * null. bind must run after the layout is inflated and before the activity touches these fields.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class MainActivity$$ViewBinder<T extends com.lansatia.travelcurrencyconverter.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One lookup variable is reused; the quoted field name in each call only labels the error
    // raised when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.main_coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.main_coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.main_pulltorefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.main_pulltorefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_lastupdate, "field 'mLastUpdateText'");
    target.mLastUpdateText = (TextView) finder.castView(view, R.id.toolbar_lastupdate, "field 'mLastUpdateText'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLastUpdateText = null;
  }
}
