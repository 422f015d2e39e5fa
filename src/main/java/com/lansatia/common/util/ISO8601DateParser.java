/*
 * Converts ISO 8601 timestamps to Date and back with SimpleDateFormat. The z pattern letter parses
 * zones written as GMT plus an offset, so parse rewrites the trailing zone into that form before
 * it picks a pattern.
 */
package com.lansatia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ISO8601DateParser {
    public static Date parse(String input) throws ParseException {
        if (input == null){
            throw new ParseException("Null", 0);
        }
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        SimpleDateFormat msFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");

        String cleanInput;
        if (input.endsWith("Z")){
            cleanInput = input.substring(0, input.length()-1)+ "GMT-00:00";
        } else {
            // Assumes a six-character offset: ...T10:00:00+02:00 becomes ...T10:00:00GMT+02:00.
            // Input shorter than six characters throws StringIndexOutOfBoundsException.
            int interval = input.length()-6;
            cleanInput = input.substring(0, interval)+ "GMT" + input.substring(interval, input.length());
        }

        // A dot means fractional seconds are present.
        if (cleanInput.contains(".")){
            return msFormat.parse(cleanInput);
        }
        return utcFormat.parse(cleanInput);
    }

    public static String format(Date date){
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The UTC zone prints as "UTC", so ...T08:00:00UTC becomes ...T08:00:00+00:00.
        return  utcFormat.format(date).replaceAll("UTC", "+00:00");
    }
}
