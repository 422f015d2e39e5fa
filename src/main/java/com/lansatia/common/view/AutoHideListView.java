package com.lansatia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose drawer layout is redrawn while it animates.
 */
public class AutoHideListView extends ListView {

    View mDrawerLayout;

    public AutoHideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
