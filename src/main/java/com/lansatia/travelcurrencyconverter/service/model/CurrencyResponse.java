/*
 * Holds an etag and a list of currency codes with prices, in public fields.
 */
package com.lansatia.travelcurrencyconverter.service.model;

import java.util.List;

public class CurrencyResponse {

    public String etag;
    public List<Currency> items;

    public class Currency {

        public String code;
        public float lastPrice;

    }
}
