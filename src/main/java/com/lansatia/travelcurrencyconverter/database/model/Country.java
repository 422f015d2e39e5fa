/*
 * An OrmLite row of the country table, keyed by its code column, with a name column.
 */
package com.lansatia.travelcurrencyconverter.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "country")
public class Country {

    @DatabaseField(columnName = "code", id = true)
    public String code;
    @DatabaseField(columnName = "name")
    public String name;
}
