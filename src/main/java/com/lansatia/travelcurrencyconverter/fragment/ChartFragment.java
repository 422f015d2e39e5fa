/*
 * Shows an exchange-rate line chart for one currency pair over a period picked from six selector
 * views, and reports touched points to a ChartSelectorListener. setCoins sets the pair, and
 * loadChart either draws a cached ChartResponse or shows a loading state and queues a ChartJob.
 * The job's ChartEvent arrives on the main thread, gets the last known rate appended, is cached
 * under the pair plus the period ordinal, and is drawn if that period is still selected. The
 * chosen period index is kept in the settings SharedPreferences and drives the selector states,
 * the job period and the x-axis date format.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lansatia.common.view.FeedbackView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.jobs.ChartJob;
import com.lansatia.travelcurrencyconverter.jobs.ChartPeriod;
import com.lansatia.travelcurrencyconverter.service.model.chart.Chart;
import com.lansatia.travelcurrencyconverter.service.model.chart.ChartResponse;
import com.lansatia.travelcurrencyconverter.util.Constants;
import com.lansatia.travelcurrencyconverter.view.ChartSelectorView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartFragment extends BaseFragment implements
		View.OnClickListener, OnChartValueSelectedListener,
		OnChartGestureListener {
	/**
	 * Selector labels, indexed like mSelectors and ChartPeriod.values(), so index i labels the
	 * view that loads period ordinal i.
	 */
	private final static String[] TIME = { "1D", "5D", "3M", "1Y", "2Y", "5Y" };

	@Bind(R.id.chart_view)
	LineChart mChartView;

	@Bind(R.id.feedbackView)
	FeedbackView mFeedbackView;

	@Bind(R.id.chart_selector_one_day)
	ChartSelectorView mOneDay;

	@Bind(R.id.chart_selector_five_days)
	ChartSelectorView mFiveDays;

	@Bind(R.id.chart_selector_three_month)
	ChartSelectorView mThreeMonth;

	@Bind(R.id.chart_selector_one_year)
	ChartSelectorView mOneYear;

	@Bind(R.id.chart_selector_two_years)
	ChartSelectorView mTwoYears;

	@Bind(R.id.chart_selector_five_years)
	ChartSelectorView mFiveYears;

	/**
	 * Selector views in period order; a view's position in this array is the period index held in
	 * mPeriod.
	 */
	private ChartSelectorView[] mSelectors;
	private String fromCoin;
	private String toCoin;
	/**
	 * Pair key fromCoin + toCoin, compared with ChartEvent.coins so that results for a pair no
	 * longer shown are dropped.
	 */
	private String mCoins;

	private String TAG = ChartFragment.class.getCanonicalName();

	private static final String CHART_PERIOD = "chart_period";

	private static final float CHART_TEXT_SIZE = 12f;

	private SharedPreferences preferences;

	/**
	 * Responses cached per pair and period, with keys built like getChartCode, so returning to a
	 * period already fetched redraws without a new job.
	 */
	private HashMap<String, ChartResponse> chartHash = new HashMap<>(
			ChartPeriod.values().length * 2);

	ChartSelectorListener mChartSelectorListener;

	/**
	 * Latest rate point from setLastvalue, with the time in seconds, appended to each fetched
	 * response.
	 */
	int mTimeStamp;
	double mLastValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the view queues its first ChartJob, so a fast answer is not missed.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chart, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Preferences must be loaded before initSelector, which reads the saved period from them.
		preferences = getActivity().getSharedPreferences(
				Constants.SETTINGS,
				Context.MODE_PRIVATE);
		// initSelector sets mPeriod, which the first loadChart in initChart needs to pick the
		// cache key and the job period.
		initSelector();
		initChart();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void setListener(ChartSelectorListener listener) {
		this.mChartSelectorListener = listener;
	}

	private void initSelector() {
		mPeriod = getPeriod();

		mSelectors = new ChartSelectorView[] { mOneDay, mFiveDays, mThreeMonth,
				mOneYear, mTwoYears, mFiveYears };
		int index = 0;
		for (ChartSelectorView view : mSelectors) {
			view.setOnClickListener(this);
			// Only the view whose index equals the saved period starts selected.
			view.setSelector(index == mPeriod);
			view.setDate(TIME[index]);
			index++;
		}
	}

	private void initChart() {
		mChartView.getDescription().setEnabled(false);
		mChartView.setTouchEnabled(true);
		mChartView.setDragDecelerationFrictionCoef(0.9f);
		mChartView.setDrawGridBackground(false);
		mChartView.setHighlightPerDragEnabled(true);
		mChartView.setBackgroundColor(Color.WHITE);
		// Zero offsets let the plot fill the whole view; the axis settings in setData draw the
		// labels inside it.
		mChartView.setViewPortOffsets(0f, 0f, 0f, 0f);
		mChartView.setOnChartValueSelectedListener(this);
		mChartView.setOnChartGestureListener(this);
		loadChart();
	}

	/**
	 * A cache hit draws at once. A miss hides the chart, shows the loading feedback and queues a
	 * ChartJob for the current pair and period; its result comes back through onEventMainThread.
	 */
	private void loadChart() {
		if (chartHash.containsKey(getChartCode())) {
			loadChart(chartHash.get(getChartCode()));
		} else {
			mChartView.setVisibility(View.GONE);
			mFeedbackView.setVisibility(View.VISIBLE);
			mFeedbackView.setMessageType(FeedbackView.LOADING);
			SimpleCurrencyConverterApplication app = ((SimpleCurrencyConverterApplication) getActivity()
					.getApplication());
			app.getJobManager().addJob(
					new ChartJob(fromCoin + toCoin, ChartPeriod.values()[mPeriod]));
		}
	}

	/**
	 * Picks the error text by case. No response or no chart gives the general error, missing
	 * timestamps or quotes give the no-data message, and otherwise the data is drawn and the chart
	 * replaces the feedback view.
	 */
	private void loadChart(ChartResponse chartResponse) {
		String message = getString(R.string.error_general);

		boolean hasChart = true;
		if (chartResponse != null) {
			Chart chart = chartResponse.getChart();
			if (chart != null) {
				List<Integer> time = chart.getTimeStamps();
				List<Double> quotes = chart.getQuotes();
				if (time == null || quotes == null) {
					message = getString(R.string.error_no_data);
					hasChart = false;
				} else {
					setData(time, quotes);
				}
			} else {
				hasChart = false;
			}
		} else {
			hasChart = false;
		}

		if (hasChart) {
			mChartView.setVisibility(View.VISIBLE);
			mFeedbackView.setVisibility(View.GONE);
		} else {
			mChartView.setVisibility(View.GONE);
			mFeedbackView.setVisibility(View.VISIBLE);
			mFeedbackView.setMessageType(FeedbackView.MESSAGE);
			mFeedbackView.setMessage(message);
		}
	}

	/**
	 * Builds one line from the points whose quote is not null, using timestamps in seconds as x
	 * values, and tracks the lowest and highest quote for the y-axis range. Quotes are read at
	 * each timestamp index, so the quote list needs at least as many items as the timestamp list.
	 */
	private void setData(List<Integer> time, List<Double> values) {
		if (!mChartView.isEmpty()) {
			mChartView.clearValues();
		}

		ArrayList<Entry> entries = new ArrayList<>();
		// max starts at zero and min at Float.MAX_VALUE, so the first non-null quote sets min.
		float max = 0f;
		float min = Float.MAX_VALUE;
		for (int i = 0; i < time.size(); i++) {
			Double value = values.get(i);
			if (value != null) {
				float newValue = value.floatValue();
				if (newValue > max) {
					max = newValue;
				}
				if (newValue < min) {
					min = newValue;
				}
				entries.add(new Entry(time.get(i).floatValue(), newValue));
			}
		}

		LineDataSet dataset = new LineDataSet(entries, "DataSet 1");
		dataset.setAxisDependency(YAxis.AxisDependency.LEFT);
		dataset.setColor(getResources().getColor(R.color.chart_line_color));
		dataset.setValueTextColor(getResources().getColor(
				R.color.chart_label_color));
		dataset.setLineWidth(2f);
		dataset.setDrawCircles(false);
		dataset.setDrawValues(false);
		dataset.setFillAlpha(65);
		dataset.setFillColor(getResources().getColor(R.color.colorPrimary_dark));
		dataset.setHighLightColor(Color.RED);
		dataset.setDrawCircleHole(true);

		// set the filled area
		if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Drawable drawable = ContextCompat.getDrawable(getContext(),
					R.drawable.chart_fade_color);
			dataset.setFillDrawable(drawable);
			dataset.setDrawFilled(true);
		}

		LineData data = new LineData(dataset);
		data.setValueTextColor(Color.BLACK);
		data.setValueTextSize(9f);

		mChartView.setData(data);
		mChartView.getLegend().setEnabled(false);

		XAxis xAxis = mChartView.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		xAxis.setTextColor(getResources().getColor(R.color.chart_label_color));
		xAxis.setTextSize(CHART_TEXT_SIZE);
		xAxis.enableGridDashedLine(10f, 10f, 0f);
		xAxis.setCenterAxisLabels(true);
		// Labels come from mXAxisFormatter, which reads mPeriod each time a label is formatted.
		xAxis.setValueFormatter(mXAxisFormatter);

		YAxis leftAxis = mChartView.getAxisLeft();
		leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		leftAxis.setTextColor(getResources().getColor(R.color.chart_label_color));
		leftAxis.setTextSize(CHART_TEXT_SIZE);
		leftAxis.enableGridDashedLine(10f, 10f, 0f);

		// Pads the y range by 2% on each side: with min 1.10 and max 1.20 the axis runs from 1.078
		// to 1.224.
		float axisPadding = .02f;
		leftAxis.setAxisMinimum(min - min * axisPadding);
		leftAxis.setAxisMaximum(max * 1.02f);
		leftAxis.setYOffset(-9f);

		// The listener gets the lowest plotted quote each time data is drawn.
		mChartSelectorListener.onMinValueChanged(min);

		mChartView.getAxisRight().setEnabled(false);
	}

	/**
	 * Runs on the main thread for each finished ChartJob. Results for another pair are ignored.
	 * Results for another period of this pair are cached but not drawn, so they appear at once if
	 * that period is chosen later. The key, for example "USDEUR" + 2 = "USDEUR2", matches
	 * getChartCode for the same pair and period.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChartJob.ChartEvent event) {
		Log.d(TAG, event.coins + " " + event.period);
		if (mCoins.equals(event.coins)) {
			// Appends the latest known rate so the line ends at the current value. The cached
			// response keeps this extra point. A failed fetch has no response: loadChart shows
			// the error for it.
			if (event.chartResponse != null) {
				event.chartResponse.addValue(mTimeStamp, mLastValue);
			}
			chartHash.put(event.coins + event.period.ordinal(), event.chartResponse);
			if (mPeriod == event.period.ordinal()) {
				loadChart(chartHash.get(getChartCode()));
			}
		}
	}

	/**
	 * Marks only the clicked selector and takes its array index as the new period. Nothing is
	 * reloaded or saved when the view that is already selected is clicked again.
	 */
	@Override
	public void onClick(View v) {
		int index = 0;
		int position = 0;
		for (ChartSelectorView view : mSelectors) {
			if (v == view) {
				view.setSelector(true);
				position = index;
			} else {
				view.setSelector(false);
			}
			index++;
		}

		if (position != mPeriod) {
			mPeriod = position;
			loadChart();
			setPeriod(mPeriod);
		}
	}

	/**
	 * Cache key made of the pair plus the period index; for example, "USD", "EUR" and period 1
	 * give "USDEUR1".
	 */
	public String getChartCode() {
		return fromCoin + toCoin + mPeriod;
	}

	/**
	 * Falls back to index 1, the "5D" selector, when no period has been saved.
	 */
	private int getPeriod() {
		return preferences.getInt(CHART_PERIOD, 1);
	}

	/**
	 * commit writes the preference synchronously on the calling thread.
	 */
	private void setPeriod(int period) {
		preferences.edit().putInt(CHART_PERIOD, period).commit();
	}

	private int mPeriod;

	public void setCoins(String fromCoin, String toCoin) {
		setCoins(fromCoin, toCoin, true);
	}

	/**
	 * Passing false only stores the pair. loadChart touches the chart and feedback views, so the
	 * reloading form needs the view to be created first.
	 */
	public void setCoins(String fromCoin, String toCoin,
			boolean shouldReloadChart) {
		this.fromCoin = fromCoin;
		this.toCoin = toCoin;
		mCoins = this.fromCoin + this.toCoin;
		if (shouldReloadChart) {
			loadChart();
		}
	}

	/**
	 * Receives chart interactions: a touched point with its period, the end of a touch gesture,
	 * and the lowest quote each time data is drawn.
	 */
	public interface ChartSelectorListener {
		void onChartSelectorChange(long timeStamp, float value,
				ChartPeriod period);

		void onNothingSelected();

		void onMinValueChanged(float minValue);
	}

	/**
	 * Passes the touched point's x value, a timestamp in seconds cut to a long, along with its
	 * rate and the current period.
	 */
	@Override
	public void onValueSelected(Entry entry, Highlight h) {
		mChartSelectorListener.onChartSelectorChange((long) entry.getX(),
				entry.getY(), ChartPeriod.values()[mPeriod]);
	}

	@Override
	public void onNothingSelected() {
	}

	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
		
	}

	/**
	 * highlightValue with false removes the marker without calling the value listener, so the
	 * listener is told directly that nothing is selected.
	 */
	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
		mChartView.highlightValue(null, false);
		mChartSelectorListener.onNothingSelected();
	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {

	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,
			float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	/**
	 * Stores the latest rate so it can be appended to fetched charts. The time arrives in
	 * milliseconds and is kept in seconds to match chart x values; for example, 1500000000000
	 * becomes 1500000000.
	 */
	public void setLastvalue(long timeStamp, double value) {
		mTimeStamp = (int) (timeStamp / 1000L);
		this.mLastValue = value;
	}

	/**
	 * Picks the label pattern from the current period: hours for one day, weekday names for five
	 * days, day and month for three months, month for one year, and month with year for two and
	 * five years. The float x value is in seconds and is multiplied by 1000 to build the Date.
	 */
	IAxisValueFormatter mXAxisFormatter = new IAxisValueFormatter() {

		SimpleDateFormat mHourFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat mWeekFormat = new SimpleDateFormat("EEE");
		SimpleDateFormat mMonthFormat = new SimpleDateFormat("dd MMM");
		SimpleDateFormat m1YearFormat = new SimpleDateFormat("MMM");
		SimpleDateFormat m2YearFormat = new SimpleDateFormat("MMM yyyy");
		SimpleDateFormat mFormat;

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			switch (ChartPeriod.values()[mPeriod]) {
			case ONE_DAY:
				mFormat = mHourFormat;
				break;
			case FIVE_DAYS:
				mFormat = mWeekFormat;
				break;
			case THREE_MONTHS:
				mFormat = mMonthFormat;
				break;
			case ONE_YEAR:
				mFormat = m1YearFormat;
				break;
			case TWO_YEARS:
			case FIVE_YEARS:
				mFormat = m2YearFormat;
				break;
			}

			return mFormat.format(new Date(((long) value) * 1000l));
		}
	};

	/**
	 * Uses the same seconds-to-date conversion with finer patterns: weekday with time for five
	 * days, day and month for three months and one year, and full dates for two and five years.
	 */
	IAxisValueFormatter mXAxisLabelFormatter = new IAxisValueFormatter() {

		SimpleDateFormat mHourFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat mDayFormat = new SimpleDateFormat("EEE HH:mm");
		SimpleDateFormat mMonthFormat = new SimpleDateFormat("dd MMM");
		SimpleDateFormat m2YearFormat = new SimpleDateFormat("dd MMM yyyy");
		SimpleDateFormat mFormat;

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			switch (ChartPeriod.values()[mPeriod]) {
			case ONE_DAY:
				mFormat = mHourFormat;
				break;
			case FIVE_DAYS:
				mFormat = mDayFormat;
				break;
			case THREE_MONTHS:
			case ONE_YEAR:
				mFormat = mMonthFormat;
				break;
			case TWO_YEARS:
			case FIVE_YEARS:
				mFormat = m2YearFormat;
				break;
			}

			return mFormat.format(new Date(((long) value) * 1000l));
		}
	};
}
