package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The close of each point; null where the series has a gap.
 */
public class Quote {

    @SerializedName("close")
    @Expose
    private List<Double> close;

    public List<Double> getClose() {
        return close;
    }
}
