package com.lansatia.travelcurrencyconverter.service;

/**
 * The one setting that points the code's servers elsewhere: when the system property
 * travelcurrencyconverter.server holds an address such as http://127.0.0.1:8080, it replaces the
 * scheme and host of every server URL, and the path and query stay. Unset, the URLs stay as named.
 */
public final class ServerUrl {

    public static final String PROPERTY = "travelcurrencyconverter.server";

    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
