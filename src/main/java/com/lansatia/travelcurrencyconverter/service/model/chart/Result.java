package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One series of the chart: its timestamps in seconds and the indicators at each.
 */
public class Result {

    @SerializedName("timestamp")
    @Expose
    private List<Integer> timestamp;
    @SerializedName("indicators")
    @Expose
    private Indicators indicators;

    public List<Integer> getTimestamp() {
        return timestamp;
    }

    public Indicators getIndicators() {
        return indicators;
    }
}
