package com.lansatia.travelcurrencyconverter.service.model.chart;

/**
 * A trading period entry, of the same shape as Pre_.
 */
public class Regular_ extends Pre_ {
}
