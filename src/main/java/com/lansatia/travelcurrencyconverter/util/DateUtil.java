package com.lansatia.travelcurrencyconverter.util;

/**
 * The app's name for the common library's DateUtil.
 */
public class DateUtil extends com.lansatia.common.util.DateUtil {
}
