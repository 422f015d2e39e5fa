/*
 * ORMLite row for table wiki_es with the same four columns as WikiEn: currency code as key, then
 * name, search text and wiki text.
 */
package com.lansatia.travelcurrencyconverter.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "wiki_es")
public class WikiEs {
    @DatabaseField(columnName = "currency_code", id = true)
    public String code;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "search")
    public String search;
    @DatabaseField(columnName = "wiki")
    public String wiki;
}
