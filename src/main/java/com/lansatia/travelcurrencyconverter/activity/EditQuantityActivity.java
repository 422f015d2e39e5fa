/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package com.lansatia.travelcurrencyconverter.activity;

public class EditQuantityActivity extends BaseActivity {

}
