/*
 * Event wrapping a single Currency, given to the constructor and stored as is.
 */
package com.lansatia.travelcurrencyconverter.event;

import com.lansatia.travelcurrencyconverter.database.model.Currency;

public class RemoveFavorite {

    public Currency currency;

    public RemoveFavorite(Currency c){
        currency = c;
    }
}
