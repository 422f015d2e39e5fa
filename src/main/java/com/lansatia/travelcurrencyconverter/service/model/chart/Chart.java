/*
 * Gson-mapped chart holding a result list and an error. The helpers read only the first result:
 * its timestamps and the close series of its first quote. They return null when any level is
 * absent. addValue appends a point to both of those lists together.
 */
package com.lansatia.travelcurrencyconverter.service.model.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chart {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("error")
    @Expose
    private Object error;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * A null or empty result list gives null, not an empty list.
     */
    public List<Integer> getTimeStamps() {
        if (result != null && result.size() > 0) {
            return result.get(0).getTimestamp();
        }
        return null;
    }

    /**
     * Each level is checked in turn, so a missing result, indicators or quote list gives null.
     */
    public List<Double> getQuotes() {
        if (result != null && result.size() > 0) {
            if (result.get(0).getIndicators() != null) {
                if (result.get(0).getIndicators().getQuote() != null &&
                        result.get(0).getIndicators().getQuote().size() > 0) {
                    return result.get(0).getIndicators().getQuote().get(0).getClose();
                }
            }
        }
        return null;
    }

    /**
     * Appends only when the timestamp is later than the current last one. With a last of 1000,
     * 1060 is added, while 1000 or 990 is ignored. Missing lists or no timestamps also leave the
     * chart unchanged.
     */
    public void addValue(Integer timestamp, Double value) {
        List<Integer> timestamps = getTimeStamps();
        List<Double> quotes = getQuotes();
        if (timestamps != null && timestamps.size() > 0 && quotes != null) {
            Integer last = timestamps.get(timestamps.size() - 1);
            if (last < timestamp) {
                // Both lists grow together, so a point's timestamp and value keep equal positions.
                timestamps.add(timestamp);
                quotes.add(value);
            }
        }
    }
}
