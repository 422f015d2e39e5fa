/*
 * Binds the purchase screen's unlock and skip views into IABActivity by id and sets them to null
 * on unbind. The unlock view goes through castView to reach its declared TextView type. The skip
 * field is a plain View, so the found view is stored without a cast.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class IABActivity$$ViewBinder<T extends IABActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_iab_unlock, "field 'mUnlockButton'");
    target.mUnlockButton = finder.castView(view, R.id.activity_iab_unlock, "field 'mUnlockButton'");
    view = finder.findRequiredView(source, R.id.activity_iab_skip, "field 'mSkipButton'");
    target.mSkipButton = view;
  }

  @Override public void unbind(T target) {
    target.mUnlockButton = null;
    target.mSkipButton = null;
  }
}
