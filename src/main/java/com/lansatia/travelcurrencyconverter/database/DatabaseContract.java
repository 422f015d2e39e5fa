/*
 * Table and column names shared by the raw SQL in CurrencyDao, grouped by table.
 * FavoriteColumn.CURRENCY and WikiColumn.CURRENCY_CODE hold the same column name, which the join
 * conditions pair with the currency code.
 */
package com.lansatia.travelcurrencyconverter.database;

public class DatabaseContract {
	public interface Table {
		String CURRENCY = "currency";
		String COUNTRY = "country";
		String COUNTRY_CURRENCY = "country_currency";
		String FAVORITE = "favorite";
        /**
         * CurrencyDao builds wiki table names as "wiki_" plus the language string instead of using
         * these constants.
         */
        String WIKI_EN = "wiki_en";
		String WIKI_ES = "wiki_es";
    }
	
	public interface CurrencyColumn {
		String CODE = "code";
		String NAME = "name";
		String SYMBOL = "symbol";
		String LAST_PRICE = "last_price";
		String CUSTOM_PRICE = "custom_price";
		String COMMISSION = "commission";
    }
	
	public interface CountryColumn {
        String CODE = "code";
        String NAME = "name";
    }
	
	public interface CountryCurrencyColumn {
        String COUNTRY_CODE = "country_code";
        String CURRENCY_CODE = "currency_code";
    }
	
	public interface FavoriteColumn {
		String POSITION = "position";
		String CURRENCY = "currency_code";
    }
	
	public interface WikiColumn {
		String CURRENCY_CODE = "currency_code";
		String NAME = "name";
		String SEARCH = "search";
		String WIKI = "wiki";
    }
}
