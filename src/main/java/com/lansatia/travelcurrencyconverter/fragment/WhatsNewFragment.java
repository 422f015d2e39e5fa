/*
 * Runs a fixed three-page introduction in a ViewPager with a page indicator and a next button.
 * initialize sets up the adapter, a page transformer and a page listener once the views are bound.
 * The listener is the only writer of mCurrentPosition. It also swaps the button between "next" and
 * "done" and reports each page to analytics. onNextClic reads that position to either advance one
 * page or finish the host activity. Each page is drawn by CrossfadePageTransformer, which holds
 * the page still while its description and image slide and the image fades.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.adapters.WhatsNewPagerAdapter;
import com.lansatia.travelcurrencyconverter.view.widget.InkPageIndicator;
import com.nineoldandroids.view.ViewHelper;

public class WhatsNewFragment extends BaseFragment {
    private static final String TAG = WhatsNewFragment.class.getName();

    @Bind(R.id.whats_new_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.whats_new_page_indicator)
    InkPageIndicator mPageIndicator;
    @Bind(R.id.whats_new_next)
    TextView mNextBtn;

    WhatsNewPagerAdapter mPagerAdapter;
    /**
     * One value sets both the adapter's page count and the last-page checks in onNextClic and
     * onPageSelected, so changing it keeps them consistent.
     */
    int mMaxPages = 3;
    /**
     * Starts at 0 to match the pager's first page and changes only through onPageSelected.
     */
    int mCurrentPosition = 0;

    public static WhatsNewFragment newInstance() {
        WhatsNewFragment fragment = new WhatsNewFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whats_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        initialize();
    }

    /**
     * With three pages, position 0 moves to 1, position 1 moves to 2, and position 2 (the last)
     * finishes the hosting activity instead of moving.
     */
    @OnClick(R.id.whats_new_next)
    public void onNextClic() {
        if (mCurrentPosition < mMaxPages - 1) {
            mViewPager.setCurrentItem(mCurrentPosition + 1, true);
        } else
            getActivity().finish();
    }


    private void initialize() {
        mPagerAdapter = new WhatsNewPagerAdapter(getContext(), getChildFragmentManager(), mMaxPages);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setPageTransformer(true, new CrossfadePageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are reported one-based, so selecting the first page sends 1 of 3.
                mCurrencyAnalytics.trackWhatsNew(position + 1, mMaxPages);
                mCurrentPosition = position;
                // The button label and colour are recomputed on every selection, so paging back
                // from the last page turns "done" back into "next".
                if (position == mMaxPages - 1) {
                    mNextBtn.setText(R.string.done);
                    mNextBtn.setTextColor(getResources().getColor(R.color.accent));
                } else {
                    mNextBtn.setText(R.string.next);
                    mNextBtn.setTextColor(getResources().getColor(R.color.gray_2_color));
                }
            }
        });
        mPageIndicator.setViewPager(mViewPager);
    }

    /**
     * ViewPager calls transformPage with each page's offset from the current one. That offset is 0
     * when the page is centred and -1 or 1 when it is one full page to either side.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            Log.i(TAG, "Page: " + view + " Position: " + position);

            View descriptionView = view.findViewById(R.id.whats_new_page_description);
            View imageView = view.findViewById(R.id.whats_new_page_image);

            // Together with the next check, this covers every position strictly between -1 and 1.
            // It shifts the page against the pager's own scroll so the page stays in place. For
            // example, a 1000px page at 0.5 is moved by -500px.
            if (0 <= position && position < 1)
                ViewHelper.setTranslationX(view, pageWidth * -position);

            if (-1 < position && position < 0)
                ViewHelper.setTranslationX(view, pageWidth * -position);


            // The description then moves by width times position relative to the stationary page,
            // so it slides out as if it were scrolling normally.
            ViewHelper.setTranslationX(descriptionView, pageWidth * position);

            // The image moves 1.4 times as far and fades with distance. At position 0.5 on a
            // 1000px page it shifts 700px with alpha 0.5.
            ViewHelper.setTranslationX(imageView, pageWidth * 1.4f * position);
            ViewHelper.setAlpha(imageView, 1 - Math.abs(position));

        }
    }
}
