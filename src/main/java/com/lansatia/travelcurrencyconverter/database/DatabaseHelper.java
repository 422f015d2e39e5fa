/*
 * Creates and seeds the app's SQLite database through ORMLite for currencies, countries, localized
 * wiki entries, country–currency links and favorites. On first creation onCreate makes one table
 * per class in ENTITIES, then fills the tables from '|'-separated classpath text files, applies
 * seed prices and marks five currencies as favorites. On a version change onUpgrade passes the
 * versions to UpgradeDatabaseHelper, clears ORMLite's DAO cache and starts a currency update
 * through CurrencyService. The three DAO getters fill their fields lazily; resetDaos clears only
 * DaoManager's global cache and leaves those fields as they are.
 */
package com.lansatia.travelcurrencyconverter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.database.model.Country;
import com.lansatia.travelcurrencyconverter.database.model.CountryCurrency;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.database.model.Favorite;
import com.lansatia.travelcurrencyconverter.database.model.WikiEn;
import com.lansatia.travelcurrencyconverter.database.model.WikiEs;
import com.lansatia.travelcurrencyconverter.service.CurrencyService;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Vector;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
   private static final String TAG = DatabaseHelper.class.getName();
   /**
    * Both createTables and dropTables walk this array in order, so adding an entity class here
    * gives it a table on creation and on reset.
    */
   public static final Class<?>[] ENTITIES = new Class[] { Currency.class, Country.class,
         WikiEn.class, WikiEs.class, CountryCurrency.class, Favorite.class };
   private static final String DB_NAME = "database";
   /**
    * Raising this makes onUpgrade run with the stored version; for example going from 3 to 5 runs
    * the steps registered for 4 and 5.
    */
   private static final int DB_VERSION = 5;
   private Dao<Country, String> mCountryDao;
   private Dao<Currency, String> mCurrencyDao;
   private Dao<Favorite, String> mFavoriteDao;
   private Context mContext;

   private static DatabaseHelper instance = null;

   /**
    * The first caller's context builds the shared instance, and later calls ignore their argument.
    */
   public static DatabaseHelper getInstance(Context context)
   {
      if (instance == null)
      {
         instance = new DatabaseHelper(context);
      }
      return instance;
   }

   public DatabaseHelper(Context context)
   {
      super(context, DB_NAME, null, DB_VERSION);

      // Kept so that CurrencyDao and CurrencyService can be given a context during creation and
      // upgrade.
      this.mContext = context;
   }

   @Override
   public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
   {
      try
      {
         // Tables must exist before the seed loaders insert into them; any failure in either step
         // goes to the catch below.
         createTables();

         loadInitialData(database);
      }
      catch (SQLException e)
      {
         Log.e(TAG, "Can't create database", e);
         // onCreate cannot throw a checked exception, so the SQLException is wrapped.
         throw new RuntimeException(e);
      }
   }

   /**
    * loadInitialPrices and loadDefaultFavorites work through CurrencyDao on rows loaded by the
    * earlier steps, so they run after the table loaders.
    */
   private void loadInitialData(SQLiteDatabase db)
   {
      loadCurrenciesData(db);
      loadCountriesData(db);
      loadCountryCurrencyData(db);
      loadInternationalization(db);
      loadInitialPrices(db);
      loadDefaultFavorites(db);
   }

   private void loadDefaultFavorites(SQLiteDatabase db)
   {
      // Built on the database handed to onCreate or onUpgrade instead of opening one through the
      // helper, which is still in the middle of opening it.
      CurrencyDao currencyDao = new CurrencyDao(mContext, db, this);

      currencyDao.storeFavoriteCurrency("USD", true);
      currencyDao.storeFavoriteCurrency("EUR", true);
      currencyDao.storeFavoriteCurrency("GBP", true);
      currencyDao.storeFavoriteCurrency("BRL", true);
      currencyDao.storeFavoriteCurrency("ARS", true);
   }

   /**
    * Runs one step per version above oldVersion. If any step throws, every table is dropped,
    * recreated and filled with the seed data again, so user data is lost.
    */
   @Override
   public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
   {
      Log.i(TAG, "onUpgrade, oldVersion=" + oldVersion + " newVersion=" + newVersion);
      try
      {
         // Each step runs in version order. Any exception, runtime ones included, goes to the
         // fallback below.
         UpgradeDatabaseHelper.upgrade(database, this, oldVersion, newVersion);
         // Cached DAOs may describe tables that the steps just changed.
         resetDaos();
         CurrencyService.startUpdate(mContext);
      }
      catch (Exception e)
      {
         Log.e(TAG, "Can't migrate databases, bootstrap database, data will be lost", e);
         restartDb();
         loadInitialData(database);
      }
   }

   /**
    * Leaves the tables empty: no seed data is reloaded here, onUpgrade does that.
    */
   public void restartDb()
   {
      try
      {
         // dropTables logs and skips tables it cannot drop. createTables fails if a table still
         // exists, and that failure becomes the RuntimeException below.
         dropTables();
         resetDaos();
         createTables();
      }
      catch (SQLException e)
      {
         Log.e(TAG, "Can't drop databases", e);
         throw new RuntimeException(e);
      }

   }

   private void dropTables()
   {
      for (Class<?> clazz : ENTITIES)
      {
         dropTable(clazz);
      }
   }

   private void dropTable(Class<?> clazz)
   {
      try
      {
         // The true argument tells ORMLite to ignore drop errors. The catch also logs and
         // continues, so one missing table does not stop the others from being dropped.
         TableUtils.dropTable(getConnectionSource(), clazz, true);
      }
      catch (SQLException e)
      {
         Log.e(TAG, "Could not drop table: " + clazz.getSimpleName());
      }
   }

   /**
    * Throws on the first table that cannot be created, leaving the later entities in ENTITIES
    * without tables.
    */
   private void createTables() throws SQLException
   {
      for (Class<?> clazz : ENTITIES)
      {
         TableUtils.createTable(getConnectionSource(), clazz);
      }
      resetDaos();
   }

   /**
    * Lazily caches the DAO. If getDao fails and nothing is cached yet, the error is only logged
    * and null is returned. The other two getters follow the same rule.
    */
   public Dao<Country, String> getCountryDao()
   {
      try
      {
         if (mCountryDao == null)
         {
            mCountryDao = getDao(Country.class);
         }
      }
      catch (SQLException e)
      {
         Log.e(TAG, "getCountryDao", e);
      }

      return mCountryDao;
   }

   public Dao<Currency, String> getCurrencyDao()
   {
      try
      {
         if (mCurrencyDao == null)
         {
            mCurrencyDao = getDao(Currency.class);
         }
      }
      catch (SQLException e)
      {
         Log.e(TAG, "getCurrencyDao", e);
      }

      return mCurrencyDao;
   }

   public Dao<Favorite, String> getFavoriteDao()
   {
      try
      {
         if (mFavoriteDao == null)
         {
            mFavoriteDao = getDao(Favorite.class);
         }
      }
      catch (SQLException e)
      {
         Log.e(TAG, "getFavoriteDao", e);
      }

      return mFavoriteDao;
   }

   private void resetDaos()
   {
      Log.d(TAG, "Resetting daos");
      // Clears ORMLite's process-wide cache, not mCountryDao, mCurrencyDao or mFavoriteDao.
      DaoManager.clearCache();
   }

   private void loadCurrenciesData(SQLiteDatabase db)
   {
      Vector<String> vector = new Vector<>();
      vector.add("code");
      vector.add("symbol");
      // Unlike the other seed files, symbols.txt is read as UTF-16.
      loadTable(db, "symbols.txt", "currency", vector, "UTF-16");
   }

   private void loadInternationalization(SQLiteDatabase db)
   {
      Vector<String> vector = new Vector<>();
      vector.add("currency_code");
      vector.add("name");
      vector.add("wiki");
      vector.add("search");
      // Both languages share one column list, so the two files must keep the same field order.
      loadTable(db, "en_wiki_currencies.txt", "wiki_en", vector);
      loadTable(db, "es_wiki_currencies.txt", "wiki_es", vector);
   }

   private void loadCountriesData(SQLiteDatabase db)
   {
      Vector<String> vector = new Vector<>();
      vector.add("code");
      vector.add("name");
      loadTable(db, "wiki-countries.txt", "country", vector);
   }

   private void loadCountryCurrencyData(SQLiteDatabase db)
   {
      Vector<String> vector = new Vector<>();
      vector.add("country_code");
      vector.add("currency_code");
      loadTable(db, "country-code.txt", "country_currency", vector);
   }

   private void loadTable(SQLiteDatabase db, String srcFile, String table,
         Vector<String> vector)
   {
      loadTable(db, srcFile, table, vector, "UTF-8");
   }

   /**
    * Reads the classpath resource named srcFile and inserts one row into table per line, mapping
    * field n to the column named at vector index n. For example the line "USD|$" with columns code
    * and symbol inserts code=USD and symbol=$. All inserts from one file share a transaction that
    * is marked successful only if every line is read without an exception.
    */
   private void loadTable(SQLiteDatabase db, String srcFile, String table, Vector<String> vector, String enc)
   {
      InputStream resourceAsStream = null;
      try
      {
         // TAG holds this class's full name, so this resolves DatabaseHelper itself, and the
         // leading "/" reads from the classpath root.
         Class<?> clazz = Class.forName(TAG);
         resourceAsStream = clazz.getResourceAsStream("/" + srcFile);
         BufferedReader reader = null;
         try
         {
            reader = new BufferedReader(new InputStreamReader(resourceAsStream, enc));
         }
         catch (UnsupportedEncodingException e2)
         {
            e2.printStackTrace();
         }

         try
         {
            db.beginTransaction();
            String line;
            while ((line = reader.readLine()) != null)
            {
               // Each line is a '|'-separated row, mapped column by column
               String[] split = line.split("\\|");
               ContentValues contentValues = new ContentValues();

               int n = 0;
               // Stops at the shorter of the line's fields and the column list: extra fields are
               // dropped, and columns without a field are left out of the insert.
               while (n < split.length && n < vector.size())
               {
                  // A null entry in the column list skips that field while keeping the later
                  // fields aligned with their columns.
                  if (vector.get(n) != null)
                  {
                     contentValues.put(vector.get(n), split[n]);
                  }
                  ++n;
               }

               // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a
               // bad row is logged and the rest of the file still loads.
               long id = db.insert(table, "", contentValues);
               Log.d(TAG, table + " ID: " + id + "");
            }
            db.setTransactionSuccessful();
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         finally
         {
            db.endTransaction();
            try
            {
               resourceAsStream.close();
            }
            catch (IOException e3)
            {
               e3.printStackTrace();
            }
         }
      }
      catch (final ClassNotFoundException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Rewrites the symbol of existing currency rows from symbols.txt without inserting new ones; a
    * code with no row updates nothing. A line without a '|' throws on split[1], and then the
    * transaction is not marked successful.
    */
   private void updateSymbols(SQLiteDatabase db)
   {
      InputStream resourceAsStream = null;
      try
      {
         Class<?> clazz = Class.forName(TAG);
         resourceAsStream = clazz.getResourceAsStream("/symbols.txt");
         BufferedReader reader = null;
         try
         {
            reader = new BufferedReader(new InputStreamReader(resourceAsStream,
                  "UTF-16"));
         }
         catch (UnsupportedEncodingException e2)
         {
            e2.printStackTrace();
         }

         try
         {
            db.beginTransaction();
            String line;
            while ((line = reader.readLine()) != null)
            {
               String[] split = line.split("\\|");
               ContentValues contentValues = new ContentValues();
               contentValues.put("SYMBOL", split[1]);
               long id = db.update("CURRENCY", contentValues, "CODE = ?", new String[] { split[0] });
               // update returns the number of rows changed, not a row id.
               Log.d(TAG, " ID: " + id + "");
            }
            db.setTransactionSuccessful();
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         finally
         {
            db.endTransaction();
            try
            {
               resourceAsStream.close();
            }
            catch (IOException e3)
            {
               e3.printStackTrace();
            }
         }
      }
      catch (final ClassNotFoundException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Reads prices.txt as one float per line and assigns line i to element i of the Yahoo
    * currencies followed by the blue currencies. A line that is zero or negative keeps that
    * currency's current lastPrice.
    */
   private void loadInitialPrices(SQLiteDatabase db)
   {
      InputStream resourceAsStream = null;
      try
      {
         Class<?> clazz = Class.forName(TAG);
         resourceAsStream = clazz.getResourceAsStream("/prices.txt");
         BufferedReader reader = null;
         try
         {
            reader = new BufferedReader(new InputStreamReader(resourceAsStream,
                  "UTF-8"));
         }
         catch (UnsupportedEncodingException e2)
         {
            e2.printStackTrace();
         }

         try
         {
            CurrencyDao currencyDao = new CurrencyDao(mContext, db, this);
            Vector<Currency> yahooCurrencies = currencyDao.getAllYahooCurrencies();
            yahooCurrencies.addAll(currencyDao.getBlueCurrencies());

            // One price per line, in the same order as the currency list
            String line;
            int index = 0;
            while ((line = reader.readLine()) != null)
            {
               // A malformed line, or more lines than currencies, throws here; the catch then
               // skips updatePrices, so none of the prices are stored.
               float value = Float.valueOf(line);
               if (value > 0)
               {
                  yahooCurrencies.get(index).lastPrice = value;
               }
               index++;
            }
            // All prices are written together once the whole file has been read.
            currencyDao.updatePrices(yahooCurrencies);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         finally
         {
            try
            {
               resourceAsStream.close();
            }
            catch (IOException e3)
            {
               e3.printStackTrace();
            }
         }
      }
      catch (final ClassNotFoundException e)
      {
         e.printStackTrace();
      }

   }

}
