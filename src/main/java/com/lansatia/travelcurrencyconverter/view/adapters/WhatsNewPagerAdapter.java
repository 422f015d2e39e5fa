/*
 * Pages a fixed number of fragments, each showing a layout looked up by name at runtime.
 */
package com.lansatia.travelcurrencyconverter.view.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lansatia.travelcurrencyconverter.fragment.WhatsNewPageFragment;

public class WhatsNewPagerAdapter extends FragmentStatePagerAdapter {
    private final String PAGE_NAME_PREFIX = "view_whats_new_page_";
    int mPages;
    Context mContext;

    public WhatsNewPagerAdapter(Context context, FragmentManager fm, int pages) {
        super(fm);
        mPages = pages;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions start at 0 but layout names start at 1, so position 0 looks up
        // view_whats_new_page_1. getIdentifier returns 0 when no layout has that name.
        int layout = mContext.getResources().getIdentifier(PAGE_NAME_PREFIX + (position + 1), "layout", mContext.getPackageName());
        return WhatsNewPageFragment.newInstance(layout);
    }

    @Override
    public int getCount() {
        return mPages;
    }
}
