/*
 * Connects two views of WhatsNewActivity's layout to its click handlers. bind looks up each view
 * by id and attaches a debouncing listener that calls the matching method on the target. Both ids
 * must be present in the inflated layout, because findRequiredView fails otherwise, and the quoted
 * method name is used in that failure message. unbind has nothing to clear, because no view
 * references are stored on the target.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansatia.travelcurrencyconverter.R;

public class WhatsNewActivity$$ViewBinder<T extends WhatsNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.whats_new_dialog_background, "method 'onBackgroundClic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackgroundClic();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.whats_new_dialog_fragment_holder, "method 'onHolderClic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHolderClic();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
