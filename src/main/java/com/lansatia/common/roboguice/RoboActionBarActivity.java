/*
 * AppCompatActivity subclass that adds no behaviour: onCreate only delegates to the superclass.
 */
package com.lansatia.common.roboguice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RoboActionBarActivity
        extends AppCompatActivity {

    private static final String TAG = RoboActionBarActivity.class.getCanonicalName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


}
