/*
 * Event that carries one selected Currency in mCoin, set by the constructor.
 */
package com.lansatia.travelcurrencyconverter.event;

import com.lansatia.travelcurrencyconverter.database.model.Currency;

public class CoinSelectedEvent {

    public Currency mCoin;

    public CoinSelectedEvent(Currency coin){
        mCoin = coin;
    }
}
