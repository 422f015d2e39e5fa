/*
 * Contract for services that write a BTC price into a Currency and report success.
 */
package com.lansatia.travelcurrencyconverter.service.bitcoin;

import com.lansatia.travelcurrencyconverter.database.model.Currency;

public interface BitcoinService {
    boolean updateBTCPrice(Currency currency);
}
