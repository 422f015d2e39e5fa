/*
 * Holds a language, one "from" value and a list of "to" values, all set by its only constructor.
 */
package com.lansatia.travelcurrencyconverter.service.model;

import java.util.List;

public class ShareLinkPost {

    public String lang;
    public String from;
    public List<String> to;

    public ShareLinkPost(String lang, String from, List<String> to) {
        this.lang = lang;
        this.from = from;
        this.to = to;
    }

}
