/*
 * Minimal activity that runs the base setup and then shows the fragment_display layout as its
 * whole content.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.os.Bundle;

import com.lansatia.travelcurrencyconverter.R;

public class TestActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_display);
    }
}
