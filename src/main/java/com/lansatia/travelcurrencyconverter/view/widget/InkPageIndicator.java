/*
 * Draws one dot per ViewPager page, white for the selected page and gray for the rest.
 * setViewPager copies the count and current item, then a page listener updates the current page
 * and redraws. Measuring and drawing both use a slot four radii wide per dot.
 */
package com.lansatia.travelcurrencyconverter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot per page of a ViewPager, the current one marked; follows the pager's page changes.
 */
public class InkPageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private int mPageCount;
    private int mCurrentPage;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is four density-independent pixels; at density 2 it is 8 px.
        mDotRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * The pager must already have its adapter, since its count is read here.
     */
    public void setViewPager(ViewPager viewPager) {
        mPageCount = viewPager.getAdapter().getCount();
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 pages and an 8 px radius the dots need 96 px across and 16 px high, before
        // padding.
        int width = (int) (mPageCount * 4 * mDotRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 4 * mDotRadius;
        // Centers the row: in a 200 px view with those numbers, (200 − 96) / 2 + 16 = 68, so the
        // dots sit at 68, 100 and 132.
        float left = (getWidth() - mPageCount * step) / 2 + step / 2;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + i * step, getHeight() / 2f, mDotRadius, mPaint);
        }
    }
}
