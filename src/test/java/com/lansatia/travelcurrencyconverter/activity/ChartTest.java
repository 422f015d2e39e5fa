/*
 * Tests ChartActivity against the local server that StandIn.use() starts and points the APIs at.
 * The screen is opened either from a main-screen row or from a bare intent. The tests wait for the
 * LineChart to fill, then switch periods, touch a point, swap the pair, and point the APIs at an
 * address where nothing listens to see the error. The last two tests call ChartJob.getStartPeriod
 * and ChartResponse.addValue directly, without a screen. The whole class runs in NATIVE graphics
 * mode so the chart can lay out and take touches.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lansatia.common.view.FeedbackView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.jobs.ChartJob;
import com.lansatia.travelcurrencyconverter.jobs.ChartPeriod;
import com.lansatia.travelcurrencyconverter.service.model.chart.ChartResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {

    /**
     * Counts the points of the first data set, or 0 while the chart has no data, so await can poll
     * it before loading finishes.
     */
    private static int points(LineChart chart) {
        return chart.isEmpty() ? 0 : chart.getData().getDataSets().get(0).getValues().size();
    }

    private static String text(ChartActivity chart, int id) {
        return ((TextView) chart.findViewById(id)).getText().toString();
    }

    @Test
    public void theChartActionDrawsTheSeriesForEachPeriodSwapsAndShowsATouchedPoint() throws Exception {
        StandIn.use();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent is the one the main screen started when row 2's chart button was tapped. The
        // swap later shows that it opens US Dollar against British Pound.
        Intent intent = MainScreenTest.startedFromRow(main, 2, R.id.currency_quantity_chart);
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        LineChart line = chart.findViewById(R.id.chart_view);

        StandIn.await(() -> points(line) > 0);
        // The default period is five days of hourly points, counting both ends: 5 * 24 + 1 = 121.
        assertEquals("five days of hours", 5 * 24 + 1, points(line));
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(0.7878f, line.getData().getDataSets().get(0).getValues().get(0).getY(), 1e-3);

        // One day of hourly points including both ends gives 24 + 1 = 25.
        chart.findViewById(R.id.chart_selector_one_day).performClick();
        StandIn.await(() -> points(line) == 24 + 1);

        // A 1000 by 500 layout puts the touch at x 0 on the first point. While the touch is held,
        // the price shows three decimals (0.7878 becomes 0.788) with a weekday and a time. On
        // release, the price and timestamp return to two decimals and a day, month and year date.
        line.layout(0, 0, 1000, 500);
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 250, 0));
        assertEquals("£ 0.788", text(chart, R.id.chart_coin_to_price));
        assertTrue(text(chart, R.id.chart_update_timestamp).matches("\\w{3}, \\d\\d:\\d\\d"));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 250, 0));
        assertEquals("£ 0.78", text(chart, R.id.chart_coin_to_price));
        assertTrue(text(chart, R.id.chart_update_timestamp).matches("\\d\\d \\w{3} \\d{4}"));

        // The swap exchanges the names at once. The reload for pounds to dollars is recognised by
        // a first value above 1.
        chart.findViewById(R.id.chart_swap).performClick();
        assertEquals("British Pound", text(chart, R.id.chart_coin_from_name));
        assertEquals("US Dollar", text(chart, R.id.chart_coin_to_name));
        StandIn.await(() -> points(line) == 25 && line.getData().getDataSets().get(0).getValues().get(0).getY() > 1);
    }

    @Test
    public void openedFirstThingTheChartStillDrawsAndWithTheServerDownItShowsTheError() throws Exception {
        StandIn.use();
        Intent pair = new Intent().putExtra(ChartActivity.EXTRA_COIN_FROM, "USD").putExtra(ChartActivity.EXTRA_COIN_TO, "EUR");
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, pair).setup().get();
        LineChart line = chart.findViewById(R.id.chart_view);
        StandIn.await(() -> points(line) > 0);

        // The first load succeeds. After the APIs are pointed at an address with no listener, the
        // one-year reload fails: loading ends, the chart is hidden and the generic error text
        // shows.
        StandIn.pointAt(StandIn.stopped());
        chart.findViewById(R.id.chart_selector_one_year).performClick();
        FeedbackView feedback = chart.findViewById(R.id.feedbackView);
        StandIn.await(() -> !feedback.isShowingLoading());
        assertEquals(View.GONE, line.getVisibility());
        assertEquals("Something went wrong. Please try again.", feedback.getMessage());
    }

    /**
     * Expects 3m and 5y to reach back by calendar months and years in GMT, 1d and 5d to reach back
     * by fixed milliseconds, and an unknown code to give now. The 1000 ms tolerance covers the
     * time that passes between the two readings of now.
     */
    @Test
    public void chartJobsStartPeriodsReachBackTheirSpan() {
        ChartJob job = new ChartJob("USDEUR", ChartPeriod.ONE_DAY);
        Calendar expected = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long now = expected.getTimeInMillis();
        expected.add(Calendar.MONTH, -3);
        assertEquals(expected.getTimeInMillis(), job.getStartPeriod("3m"), 1000);
        assertEquals(now - 24 * 3600 * 1000L, job.getStartPeriod("1d"), 1000);
        assertEquals(now - 5 * 24 * 3600 * 1000L, job.getStartPeriod("5d"), 1000);
        // Starts again from now, because expected was already moved back three months.
        expected.setTimeInMillis(now);
        expected.add(Calendar.YEAR, -5);
        assertEquals(expected.getTimeInMillis(), job.getStartPeriod("5y"), 1000);
        assertEquals(now, job.getStartPeriod("unknown"), 1000);
    }

    /**
     * The parsed series ends at timestamp 200 with a null close. addValue at 150 is older than
     * that last point and is dropped. addValue at 300 is appended with its quote, and the null
     * stays in place. The last call passes only if an empty response accepts a value without
     * throwing.
     */
    @Test
    public void aChartTakesOnlyANewerLastPoint() {
        ChartResponse response = new com.google.gson.Gson().fromJson(
                "{\"chart\":{\"result\":[{\"timestamp\":[100,200],\"indicators\":{\"quote\":[{\"close\":[1.0,null]}]}}]}}",
                ChartResponse.class);
        response.addValue(150, 3.0);
        response.addValue(300, 2.0);
        assertEquals(java.util.Arrays.asList(100, 200, 300), response.getChart().getTimeStamps());
        assertEquals(java.util.Arrays.asList(1.0, null, 2.0), response.getChart().getQuotes());
        new ChartResponse().addValue(300, 2.0);
    }
}
