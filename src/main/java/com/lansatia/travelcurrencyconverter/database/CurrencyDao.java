/*
 * Reads and writes currency data for the converter. Raw SQL queries join the currency table with
 * the current language's wiki table for names and with the favorite table for list order. ORMLite
 * DAOs handle favorites and single currency updates. The constructors choose the wiki table from
 * the localized `lang` string, so every query here depends on that string naming an existing
 * table. Most read methods build Currency objects in the same column order and report a last price
 * of 1 for USD and CUC.
 */
package com.lansatia.travelcurrencyconverter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.database.DatabaseContract.CountryCurrencyColumn;
import com.lansatia.travelcurrencyconverter.database.DatabaseContract.CurrencyColumn;
import com.lansatia.travelcurrencyconverter.database.DatabaseContract.FavoriteColumn;
import com.lansatia.travelcurrencyconverter.database.DatabaseContract.Table;
import com.lansatia.travelcurrencyconverter.database.DatabaseContract.WikiColumn;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.database.model.CurrencyData;
import com.lansatia.travelcurrencyconverter.database.model.Favorite;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyDao {
	private static final String TAG = CurrencyDao.class.getName();
	/**
	 * Used by most queries and for all raw writes; the three-argument constructor makes this the
	 * same handle as dbReader.
	 */
	private SQLiteDatabase dbWrite;
	private SQLiteDatabase dbReader;
	private Context mContext;
	private Dao<Favorite, String> mFavoriteDao;
	private Dao<Currency, String> mCurrencyDao;
	/**
	 * Name of the wiki table matching the app language, set once per instance by setCurrecyTable.
	 */
	private String currencyTable;
	
	public CurrencyDao(Context context) {
		this(context, DatabaseHelper.getInstance(context));
	}

	/**
	 * Takes separate writable and readable handles from the helper, plus the ORMLite DAOs for
	 * favorites and currencies.
	 */
	public CurrencyDao(Context context, DatabaseHelper databaseHelper) {
		dbWrite = databaseHelper.getWritableDatabase();
		dbReader = databaseHelper.getReadableDatabase();
		mFavoriteDao = databaseHelper.getFavoriteDao();
        mCurrencyDao = databaseHelper.getCurrencyDao();
		mContext = context;
		
		setCurrecyTable(context);
	}
	
	/**
	 * Uses the given database for both reads and writes; only the DAOs come from the helper.
	 */
	public CurrencyDao(Context context, SQLiteDatabase db, DatabaseHelper databaseHelper) {
		mContext = context;
		dbWrite = db;
		dbReader = db;
		mFavoriteDao = databaseHelper.getFavoriteDao();
        mCurrencyDao = databaseHelper.getCurrencyDao();
		
		setCurrecyTable(context);
	}
	
	private void setCurrecyTable(Context context) {
		// WIKI table
		String lang = context.getString(R.string.lang);
		// For example, a `lang` value of "en" gives "wiki_en", which matches Table.WIKI_EN.
		currencyTable = "wiki_" + lang;
	}
	
	

    /**
     * Returns the favorite at the index stored in preferences, counted in ascending favorite
     * position order, or null if no row exists there.
     */
    public Currency getSelectedCurrency() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String currencyTable = getCurrencyTable();
        // The inner JOIN keeps only favorite currencies. The LEFT JOIN keeps a currency even
        // without a wiki row, leaving its name and wiki null.
        queryBuilder.setTables(Table.CURRENCY +
                " LEFT OUTER JOIN " + currencyTable + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + currencyTable + "." + WikiColumn.CURRENCY_CODE + ")"
                + " JOIN " + Table.FAVORITE + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + Table.FAVORITE + "." + FavoriteColumn.CURRENCY + ")");

        String[] sqlSelect = {Table.CURRENCY + "." + CurrencyColumn.CODE,
                currencyTable + "." + WikiColumn.NAME,
                Table.CURRENCY + "." + CurrencyColumn.SYMBOL,
                Table.CURRENCY + "." + CurrencyColumn.LAST_PRICE,
                Table.CURRENCY + "." + CurrencyColumn.CUSTOM_PRICE,
                Table.CURRENCY + "." + CurrencyColumn.COMMISSION,
                WikiColumn.WIKI};
        Currency cur = null;

        Cursor c = queryBuilder.query(dbWrite, sqlSelect, null,
                null, null, null,
                Table.FAVORITE + "." + FavoriteColumn.POSITION + " ASC");

        int coinPosition = SimpleCurrencyPreferences.getSelectedCoin(mContext);

        // moveToPosition fails for a negative index or one at or past the row count. For example,
        // index 3 with three favorites returns null.
        if (c.moveToPosition(coinPosition)) {
            cur = new Currency();
            cur.code = c.getString(0);
            cur.name = c.getString(1);
            cur.symbol = c.getString(2);
            cur.lastPrice = c.getFloat(3);
            cur.customPrice = c.getFloat(4);
            cur.commission = c.getFloat(5);
            cur.wiki = c.getString(6);

            // USD and CUC always report a last price of 1, whatever is stored.
            if ("USD".equals(cur.code) || "CUC".equals(cur.code))
                cur.lastPrice = 1;
        }

        if (c != null && !c.isClosed()) {
            c.close();
        }

        return cur;
    }
	
    /**
     * Looks up one currency by exact code, including non-favorites; returns null when the code has
     * no row.
     */
    public Currency getCurrency(String currency) {
    	SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    	
    	String currencyTable = getCurrencyTable();
    	queryBuilder.setTables( 
        		Table.CURRENCY + 
        		" LEFT OUTER JOIN " + currencyTable + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + currencyTable  + "." + WikiColumn.CURRENCY_CODE + ")");
    	
    	String[] sqlSelect = {Table.CURRENCY + "." + CurrencyColumn.CODE, currencyTable + "." + WikiColumn.NAME, Table.CURRENCY + "." + CurrencyColumn.SYMBOL, Table.CURRENCY + "." + CurrencyColumn.LAST_PRICE, Table.CURRENCY + "." + CurrencyColumn.CUSTOM_PRICE, Table.CURRENCY + "." + CurrencyColumn.COMMISSION, WikiColumn.WIKI};
    	Cursor c = queryBuilder.query(dbWrite, sqlSelect, Table.CURRENCY + "." + CurrencyColumn.CODE + " = ?", new String[]{currency}, null, null, null);
    	
    	Currency cur = null;
    	
    	if (c.moveToFirst()) {
    		cur = new Currency();
    		cur.code = c.getString(0);
    		cur.name = c.getString(1);
    		cur.symbol = c.getString(2);
    		cur.lastPrice = c.getFloat(3);
    		cur.customPrice = c.getFloat(4);
    		cur.commission = c.getFloat(5);
    		cur.wiki = c.getString(6);
    		
    		if ("USD".equals(cur.code) || "CUC".equals(cur.code)) cur.lastPrice = 1;    		
    	}
    	
    	if (c != null && !c.isClosed()) {
    		c.close();
    	}
    	
    	return cur;
    }
    
    /**
     * Returns favorite currencies only, in ascending position order; an empty list if there are
     * none.
     */
    public List<Currency> getCurrencies() {
    	List<Currency> currencies = new ArrayList<>();
    	
    	SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    	
    	String currencyTable = getCurrencyTable();
    	queryBuilder.setTables( 
        		Table.CURRENCY + 
        		" LEFT OUTER JOIN " + currencyTable + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + currencyTable  + "." + WikiColumn.CURRENCY_CODE + ")"
        		+ " JOIN " + Table.FAVORITE + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + Table.FAVORITE + "." + FavoriteColumn.CURRENCY + ")");
    	
    	String[] sqlSelect = {Table.CURRENCY + "." + CurrencyColumn.CODE, currencyTable + "." + WikiColumn.NAME, Table.CURRENCY + "." + CurrencyColumn.SYMBOL, Table.CURRENCY + "." + CurrencyColumn.LAST_PRICE, Table.CURRENCY + "." + CurrencyColumn.CUSTOM_PRICE, Table.CURRENCY + "." + CurrencyColumn.COMMISSION, WikiColumn.WIKI};
        String sortOrderBy = Table.FAVORITE + "." + FavoriteColumn.POSITION + " ASC";
    	Cursor c = queryBuilder.query(dbReader, sqlSelect, null, null, null, null, sortOrderBy);

    	if (c.moveToFirst()) {
    		do {
	    		Currency cur = new Currency();
	    		cur.code = c.getString(0);
	    		cur.name = c.getString(1);
	    		cur.symbol = c.getString(2);
	    		cur.lastPrice = c.getFloat(3);
	    		cur.customPrice = c.getFloat(4);
	    		cur.commission = c.getFloat(5);
	    		cur.wiki = c.getString(6);
	    		
	    		if ("USD".equals(cur.code) || "CUC".equals(cur.code)) cur.lastPrice = 1;
	    		currencies.add(cur);    			
    		}
    		while (c.moveToNext());
    	}
    	
    	if (c != null && !c.isClosed()) {
    		c.close();
    	}
    	
    	return currencies;
    }
	
	private String getCurrencyTable() {
		return currencyTable;
	}
	
	/**
	 * Returns currency codes for a country code, or null rather than an empty Vector when none
	 * match.
	 */
	public Vector<String> getCountryCurrencies(String code) {		
		Cursor c = dbWrite.query(Table.COUNTRY_CURRENCY, new String[] {CountryCurrencyColumn.CURRENCY_CODE}, CountryCurrencyColumn.COUNTRY_CODE + " = ?", new String[]{code},
				null, null, null, null);
		
		Vector<String> currencies = null;
		
        if (c.moveToFirst()) {
        	currencies = new Vector<String>();
            do {
            	currencies.add(c.getString(0));
            } while(c.moveToNext());
        }

        if (c != null && !c.isClosed()) {
        	c.close();
        }
		
		return currencies;
	}
	
	//Return all currencies except BTC, ARSB and VEFB
	public Vector<Currency> getAllYahooCurrencies() {
		// Only the code field of each Currency is filled; returns null when the query finds no
		// rows.
		String sortBy = CurrencyColumn.CODE + " ASC";
		String selection = "code != 'BTC' AND code != 'ARSB' AND code != 'VEFB'";
		Cursor c = dbWrite.query(Table.CURRENCY, new String[] {CurrencyColumn.CODE}, selection, null,
				null, null, sortBy, null);
		
		Vector<Currency> currencies = null;
		
        if (c.moveToFirst()) {
			Currency cur;
			
        	currencies = new Vector<Currency>();
            do {
            	cur = new Currency();
            	cur.code = c.getString(0);
            	currencies.add(cur);
            } while(c.moveToNext());
        }

        if (c != null && !c.isClosed()) {
        	c.close();
        }
		
		return currencies;
	}
	
	/**
	 * Runs all price updates in one transaction. Any exception skips setTransactionSuccessful, so
	 * endTransaction rolls every update back. Codes with no row simply update nothing.
	 */
	public void updatePrices(Vector<Currency> currencies) {
		long timeStarted = System.currentTimeMillis();
		try {
			dbWrite.beginTransaction();
            for (int i = 0; i < currencies.size(); i++) {
				ContentValues values = new ContentValues();
				values.put(CurrencyColumn.LAST_PRICE, currencies.get(i).lastPrice);
				dbWrite.update(Table.CURRENCY, values, CurrencyColumn.CODE + " = ?", new String[]{currencies.get(i).code});        		
            }
            dbWrite.setTransactionSuccessful();
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
        finally {
        	dbWrite.endTransaction();
        }
        
        long timeEnded = System.currentTimeMillis();
        // Prints the elapsed time in milliseconds to standard output.
        System.out.println("Time updating database: " + (timeEnded-timeStarted));
	}
	
	/**
	 * The caller owns the returned cursor and must close it. ROWID is aliased as _id, the column
	 * Android's CursorAdapter requires.
	 */
	public Cursor getCurrenciesCursor(String criteria) {
		Cursor cursor;
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		
		String currencyTable = getCurrencyTable();		
		queryBuilder.setTables( 
        		Table.CURRENCY + 
        		" LEFT OUTER JOIN " + currencyTable + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + currencyTable  + "." + WikiColumn.CURRENCY_CODE + ")");
		
		String[] sqlSelect = {Table.CURRENCY + ".ROWID as _id", Table.CURRENCY + "." + CurrencyColumn.CODE, currencyTable + "." + WikiColumn.NAME};
		String sortOrderBy = currencyTable + "." + WikiColumn.NAME + " ASC";
		
		// A non-empty criteria becomes a substring match on the search column, so "eur" becomes
		// "%eur%". Both branches drop currencies with no name in the wiki table.
		if(criteria != null && criteria.length() > 0) {
			criteria = "%" + criteria + "%"; 
			cursor = queryBuilder.query(dbWrite,sqlSelect, currencyTable + "." + WikiColumn.SEARCH + " LIKE ? AND " + currencyTable + "." + WikiColumn.NAME + " IS NOT NULL", new String[]{criteria},
					null, null, sortOrderBy);
		}
		else {
			cursor = queryBuilder.query(dbWrite,sqlSelect, currencyTable + "." + WikiColumn.NAME + " IS NOT NULL", null,
					null, null, sortOrderBy);
		}
		
		return cursor;
	}

	/**
	 * The element is null if no VEFB row exists, because getCurrency returns null.
	 */
	public Vector<Currency> getBlueCurrencies() {
		Vector<Currency> blue = new Vector<Currency>();
		blue.add(getCurrency("VEFB"));
		return blue;
	}
	
	public Observable<List<Currency>> savePositionsAsync(final List<Currency> currencies){
		// Observable.just receives an already-computed value, so savePositions runs on the calling
		// thread at once, before anything subscribes.
		return Observable.just(savePositions(currencies));
	}

	/**
	 * Writes each currency's list index as its favorite position, starting at 0. A null list is
	 * returned unchanged without writing.
	 */
	public List<Currency> savePositions(List<Currency> currencies) {
		Currency currency;

		if (currencies != null) {
			int i = 0;
			for(Iterator<Currency> iterator = currencies.iterator(); iterator.hasNext();) {
				currency = iterator.next();
				storeFavoriteCurrency(currency.code, i++);
			}
			
		}
		
		return currencies;
	}
	
	/**
	 * createOrUpdate inserts the favorite or updates the row with the same id; SQL errors are
	 * logged and swallowed.
	 */
	private void storeFavoriteCurrency(String currency, int position) {
		try{
			Favorite favorite = new Favorite();
			favorite.currency = currency;
			favorite.position = position;
			mFavoriteDao.createOrUpdate(favorite);
		}catch (SQLException e){
			Log.e(TAG, "storeFavoriteCurrency", e);
		}
	}
	
	/**
	 * Adding appends after the current highest position. Removing deletes by id using the currency
	 * code.
	 */
	public void storeFavoriteCurrency(String currency, boolean addToList) {
		try{
			if (addToList){
				storeFavoriteCurrency(currency, getLastPosition());
			}
			else{
				// removeFromList
				mFavoriteDao.deleteById(currency);
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
	}

	
	/**
	 * Returns the highest stored position plus one, or 1 when there are no favorites or the query
	 * fails. For example, stored positions 0, 1 and 4 give 5.
	 */
	public int getLastPosition() {
		QueryBuilder<Favorite, String> query = mFavoriteDao.queryBuilder();
		query.orderBy(FavoriteColumn.POSITION, false);
		int position = 0;
		try{
			Favorite favoriteCurrency = query.queryForFirst();
			if (favoriteCurrency != null) {
				position = favoriteCurrency.position;
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
		final int result = position + 1;
		Log.d(TAG, "POSITION: " + result);
		return result;
	}
	
	public Observable<List<String>> getFavoriteCodes(){
		// Queries on the computation scheduler and delivers on the main thread. On SQLException it
		// still emits the codes gathered so far, possibly none, then completes, and never calls
		// onError.
		return Observable.create(new Observable.OnSubscribe<List<String>>() {
			@Override
			public void call(final Subscriber<? super List<String>> subscriber) {
				final List<String> codesList = new ArrayList<>();
				try{
					QueryBuilder<Favorite, String> queryBuilder = mFavoriteDao.queryBuilder();
					queryBuilder.orderBy(FavoriteColumn.POSITION, true);
					List<Favorite> favorites = queryBuilder.query();
					for (final Favorite favorite: favorites){
						codesList.add(favorite.currency);
					}
				}catch (SQLException e){
					Log.e(TAG, "getFavoriteCodes", e);
				}
				subscriber.onNext(codesList);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
	}
	
	public void saveCurrency(Currency currency){
		try{
			// Updates the row matching the currency's id; 0 affected rows means no match.
			int rows = mCurrencyDao.update(currency);
			Log.d(TAG, "Affected rows " + rows);
		}catch (SQLException e){
			Log.e(TAG, "saveCurrency", e);
		}
	}
	
	public void cleanFavorites(){
		try{
			// Deletes every favorite row.
			mFavoriteDao.deleteBuilder().delete();
		}catch (SQLException e){
			Log.e(TAG, "cleanFavorites", e);
		}
	}
	
	/**
	 * Serializes every currency that has a wiki name to JSON with Gson and prints it to standard
	 * output.
	 */
	public void generateJsons() {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		
		String currencyTable = getCurrencyTable();		
		queryBuilder.setTables( 
        		Table.CURRENCY + 
        		" LEFT OUTER JOIN " + currencyTable + " ON (" + Table.CURRENCY + "." + CurrencyColumn.CODE + " = " + currencyTable  + "." + WikiColumn.CURRENCY_CODE + ")");
		
		// Column 0 is the _id alias, so the reads below start at index 1.
		String[] sqlSelect = {Table.CURRENCY + ".ROWID as _id", Table.CURRENCY + "." + CurrencyColumn.CODE, CurrencyColumn.SYMBOL, currencyTable + "." + WikiColumn.NAME, currencyTable + "." + WikiColumn.WIKI, currencyTable + "." + WikiColumn.SEARCH};
		String sortOrderBy = Table.CURRENCY + "." + CurrencyColumn.CODE + " ASC";
		
		Cursor c = queryBuilder.query(dbWrite,sqlSelect, currencyTable + "." + WikiColumn.NAME + " IS NOT NULL", null,
				null, null, sortOrderBy);
		
		List<CurrencyData> currencyDatas = new ArrayList<CurrencyData>();
		CurrencyData currencyData;
		c.moveToFirst();
				
		do {
			currencyData = new CurrencyData();
			
			currencyData.code = c.getString(1);
			currencyData.symbol = c.getString(2);
			currencyData.name = c.getString(3);
			currencyData.wiki = c.getString(4);
			currencyData.search_field = c.getString(5);
			currencyDatas.add(currencyData);
		}
		while (c.moveToNext());
		c.close();
	
		String json = new Gson().toJson(currencyDatas);
		
		System.out.print(json);
	}
	
}
