/*
 * Gson reads a series' "quote" array into this holder; each Quote carries the closes.
 */
package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Indicators {

    @SerializedName("quote")
    @Expose
    private List<Quote> quote;

    public List<Quote> getQuote() {
        return quote;
    }
}
