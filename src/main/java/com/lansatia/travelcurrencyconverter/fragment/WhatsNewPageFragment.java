/*
 * Shows one introduction page whose layout resource id is stored in the fragment's arguments, so
 * the same id is available when the system recreates the fragment.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WhatsNewPageFragment extends Fragment {
    static final String LAYOUT_ID = "layoutId";

    /**
     * Fragments must be created here: onCreateView reads the arguments, and a fragment without
     * them has no bundle to read from.
     */
    public static WhatsNewPageFragment newInstance(int layoutId) {
        WhatsNewPageFragment pageFragment = new WhatsNewPageFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        pageFragment.setArguments(args);

        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The -1 default applies only when the bundle lacks the key, and -1 is not a valid layout
        // resource.
        return inflater.inflate(getArguments().getInt(LAYOUT_ID, -1), container, false);
    }
}
