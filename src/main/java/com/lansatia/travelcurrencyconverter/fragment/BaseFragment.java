/*
 * Subclasses get mCurrencyAnalytics injected in onCreate, before any view exists. Their
 * ButterKnife-annotated views are bound in onViewCreated, so views are usable only from then on.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments: injects the analytics and binds the views of the created view.
 */
public class BaseFragment extends Fragment {

    @Inject
    CurrencyAnalytics mCurrencyAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be attached for getActivity to work; the component comes from the
        // application, whose onCreate builds it.
        SimpleCurrencyConverterApplication.component(getActivity()).injectFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the created view, so the annotated fields point at this view's children.
        ButterKnife.bind(this, view);
    }
}
