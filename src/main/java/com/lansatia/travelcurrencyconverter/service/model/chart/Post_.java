package com.lansatia.travelcurrencyconverter.service.model.chart;

/**
 * A trading period entry, of the same shape as Pre_.
 */
public class Post_ extends Pre_ {
}
