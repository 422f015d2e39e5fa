package com.lansatia.common.util;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * True when the elapsed milliseconds are more than the given number of days.
     */
    public static boolean isMoreThan(long elapsedMillis, int days) {
        return elapsedMillis > days * DAY_MILLIS;
    }

    /**
     * True when the elapsed milliseconds are less than the given number of days.
     */
    public static boolean isLessThan(long elapsedMillis, int days) {
        return elapsedMillis < days * DAY_MILLIS;
    }

    public static Calendar getGMTCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    }
}
