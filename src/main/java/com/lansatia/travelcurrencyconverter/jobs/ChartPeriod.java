/*
 * Chart ranges, each pairing the period code that ChartJob turns into a start time with the
 * sampling interval sent to the API.
 */
package com.lansatia.travelcurrencyconverter.jobs;

public enum ChartPeriod {

    ONE_DAY("1d", "1h") ,
    FIVE_DAYS("5d", "1h"),
    THREE_MONTHS("3m", "1d"),
    ONE_YEAR("1y", "1d"),
    TWO_YEARS("2y", "1d"),
    FIVE_YEARS("5y", "1d");

    public String period;
    public String interval;

    ChartPeriod(String period, String interval) {
        this.period = period;
        this.interval = interval;
    }
}
