/*
 * Unmapped holder for a currency's code, name, symbol, search text and wiki text.
 */
package com.lansatia.travelcurrencyconverter.database.model;

/**
 * Utility model.
 */
public class CurrencyData {
    public String code;
    public String name;
    public String symbol;
    public String search_field;
    public String wiki;
}
