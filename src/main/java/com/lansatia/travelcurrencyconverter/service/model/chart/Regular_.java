package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trading period entry: start and end in seconds.
 */
public class Regular_ {

    @SerializedName("start")
    @Expose
    private Long start;
    @SerializedName("end")
    @Expose
    private Long end;

    public Long getStart() {
        return start;
    }

    public Long getEnd() {
        return end;
    }
}
