/*
 * ORMLite row for table currency, keyed by code, that holds a fetched last price and an optional
 * user override, which getPrice prefers when set.
 */
package com.lansatia.travelcurrencyconverter.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "currency")
public class Currency {

    @DatabaseField(columnName = "code", id = true)
    public String code;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "symbol")
    public String symbol;
    @DatabaseField(columnName = "last_price")
    public float lastPrice;
    @DatabaseField(columnName = "commission")
    public float commission;

    @DatabaseField(columnName = "custom_price")
    public float customPrice;

    /**
     * Has no DatabaseField annotation, so ORMLite neither stores nor loads it, and it stays null
     * on rows read from the table until a caller fills it.
     */
    public String wiki;

    @Override
    public String toString() {
        return name + " " + code;
    }

    /**
     * Zero means no override. With customPrice 0 and lastPrice 1.08 the result is 1.08, and with
     * customPrice 1.10 it is 1.10.
     */
    public float getPrice(){
        if (customPrice == 0)
            return lastPrice;
        else
            return customPrice;

    }

    public boolean hasCustomPrice(){
        return customPrice > 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if(o instanceof Currency){

            Currency currency = (Currency) o;

            // Identity rests on code alone, so two rows with different prices but the same code
            // compare equal.
            if (code.equals(currency.code)){
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * From the code alone, as equals, so equal currencies find each other in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }
}
