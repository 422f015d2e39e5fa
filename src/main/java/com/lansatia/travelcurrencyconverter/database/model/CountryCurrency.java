/*
 * ORMLite row mapping for table country_currency, pairing each country code, the primary key, with
 * one currency code.
 */
package com.lansatia.travelcurrencyconverter.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "country_currency")
public class CountryCurrency {
    @DatabaseField(columnName = "country_code", id = true)
    public String countryCode;
    @DatabaseField(columnName = "currency_code")
    public String currencyCode;
}
