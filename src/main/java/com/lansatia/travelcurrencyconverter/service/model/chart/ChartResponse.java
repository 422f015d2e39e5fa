package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The chart API's answer: {"chart": {...}}.
 */
public class ChartResponse {

    @SerializedName("chart")
    @Expose
    private Chart chart;

    public Chart getChart() {
        return chart;
    }

    /**
     * Appends a point to the chart, when there is one.
     */
    public void addValue(int timestamp, double value) {
        if (chart != null) {
            chart.addValue(timestamp, value);
        }
    }
}
