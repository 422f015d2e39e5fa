// Stand-in for MPAndroidChart's line chart (the library is not served here): a plain view that
// keeps the data and settings it is given, draws the first data set as a line with axis labels
// from the formatters, reports the touched entry to the value-selected listener and the end of a
// touch to the gesture listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A plain View that draws only the first data set, as a line with min and max labels. Circles,
 * fills, values, grid, legend and description are stored but never drawn, unlike MPAndroidChart.
 */
public class LineChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    public boolean touchEnabled = true;
    public boolean drawGridBackground = true;
    public boolean highlightPerDragEnabled = true;
    public float dragDecelerationFrictionCoef;
    public float[] viewPortOffsets;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /**
     * The offsets are only stored; drawing spans the whole view, whereas the library lays its
     * content out within them.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Only the first data set counts, whereas the library counts the entries of all sets.
     */
    public boolean isEmpty() {
        return mData == null || entries().isEmpty();
    }

    public void clearValues() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /**
     * With callListener false the selection listener is not told.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        mHighlight = highlight;
        if (callListener && mSelectionListener != null) {
            Entry entry = highlight == null ? null : nearest(highlight.getX());
            if (entry == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    private List<Entry> entries() {
        return mData.getDataSets().get(0).getValues();
    }

    private float minX() {
        return entries().get(0).getX();
    }

    private float maxX() {
        List<Entry> entries = entries();
        return entries.get(entries.size() - 1).getX();
    }

    /**
     * The left axis bounds serve every set whatever its dependency; the right axis is never read.
     */
    private float minY() {
        if (!Float.isNaN(mAxisLeft.axisMinimum)) {
            return mAxisLeft.axisMinimum;
        }
        float min = Float.MAX_VALUE;
        for (Entry entry : entries()) {
            min = Math.min(min, entry.getY());
        }
        return min;
    }

    private float maxY() {
        if (!Float.isNaN(mAxisLeft.axisMaximum)) {
            return mAxisLeft.axisMaximum;
        }
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries()) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    private float toPixelX(float x) {
        float range = maxX() - minX();
        return range == 0 ? getWidth() / 2f : (x - minX()) / range * getWidth();
    }

    private float toPixelY(float y) {
        float range = maxY() - minY();
        return range == 0 ? getHeight() / 2f : getHeight() - (y - minY()) / range * getHeight();
    }

    private Entry nearest(float x) {
        if (isEmpty()) {
            return null;
        }
        Entry best = null;
        for (Entry entry : entries()) {
            if (best == null || Math.abs(entry.getX() - x) < Math.abs(best.getX() - x)) {
                best = entry;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                // fall through: the touched point is selected on down and while dragging
            case MotionEvent.ACTION_MOVE:
                float range = maxX() - minX();
                // Touch x is mapped linearly over the full width, without the library's
                // transformer or view-port offsets.
                float x = getWidth() == 0 ? minX() : minX() + event.getX() / getWidth() * range;
                Entry entry = nearest(x);
                highlightValue(new Highlight(entry.getX(), entry.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        LineDataSet set = mData.getDataSets().get(0);
        Path path = new Path();
        List<Entry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            float px = toPixelX(entries.get(i).getX());
            float py = toPixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.color);
        mPaint.setStrokeWidth(set.lineWidth * getResources().getDisplayMetrics().density);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mXAxis.textSize * getResources().getDisplayMetrics().scaledDensity);
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.textColor);
            float y = getHeight() - mPaint.descent();
            canvas.drawText(mXAxis.getFormattedLabel(minX()), 0, y, mPaint);
            String last = mXAxis.getFormattedLabel(maxX());
            canvas.drawText(last, getWidth() - mPaint.measureText(last), y, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.textColor);
            // Only the top and bottom values are labelled; the library spreads several labels
            // along the axis.
            canvas.drawText(mAxisLeft.getFormattedLabel(maxY()), 0, -mPaint.ascent(), mPaint);
            canvas.drawText(mAxisLeft.getFormattedLabel(minY()), 0, getHeight() - 2 * mPaint.descent() - mPaint.getTextSize(), mPaint);
        }
        if (mHighlight != null) {
            mPaint.setColor(set.highLightColor);
            float hx = toPixelX(mHighlight.getX());
            canvas.drawLine(hx, 0, hx, getHeight(), mPaint);
        }
    }
}
