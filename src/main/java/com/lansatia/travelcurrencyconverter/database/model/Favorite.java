/*
 * ORMLite row for table favorite: one row per currency code, which is the key, with an integer
 * position.
 */
package com.lansatia.travelcurrencyconverter.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite")
public class Favorite {

    @DatabaseField(columnName = "currency_code", id = true)
    public String currency;
    @DatabaseField(columnName = "position")
    public int position;

}
