/*
 * Gson model for the rate response: results holds a list of entries, each with api, seller and
 * buyer as strings.
 */
package com.lansatia.travelcurrencyconverter.service;

import java.util.List;

public class DollarBlueResponse {

    public DollarBlueResult results;

    public class DollarBlueResult {

        public List<DollarBlue> dollar;
    }

    public class DollarBlue {

        public String api;
        public String seller;
        public String buyer;
    }
}
