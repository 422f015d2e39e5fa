/*
 * On each animation frame it posts an invalidate of the list view's mDrawerLayout, so the drawer
 * redraws as the animated value changes.
 */
package com.lansatia.common.view;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

class AutoHideListViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AutoHideListView listView;
    
    AutoHideListViewUpdateListener(AutoHideListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewCompat.postInvalidateOnAnimation(listView.mDrawerLayout);
    }

}
