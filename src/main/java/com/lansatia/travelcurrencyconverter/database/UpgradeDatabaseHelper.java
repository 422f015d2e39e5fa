/*
 * Migrates the database one version at a time. A static map from target version to UpgradeCommand
 * is filled once when the class loads. upgrade walks each version from oldVersion + 1 through
 * newVersion and runs the command registered for that version, skipping versions without one. Each
 * command runs raw SQL on the given database, and any exception stops the walk and reaches the
 * caller.
 */
package com.lansatia.travelcurrencyconverter.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class UpgradeDatabaseHelper
{

   private final static String TAG = UpgradeDatabaseHelper.class.getName();
   /**
    * Iteration order of the HashMap does not matter, because upgrade looks up each version number
    * in turn.
    */
   private static Map<Integer, UpgradeCommand> mAvailableUpgrades = new HashMap<>();

   // Upgrade commands, keyed by the database version they upgrade to
   static
   {
      mAvailableUpgrades.put(2, new UpgradeCommand()
      {
         @Override
         public void execute(SQLiteDatabase db, DatabaseHelper dbHelper)
               throws SQLException
         {
            // Existing rows get NULL in the new commission column.
            db.execSQL("ALTER TABLE currency ADD COLUMN commission FLOAT");

         }
      });
      mAvailableUpgrades.put(3, new UpgradeCommand()
      {
         @Override
         public void execute(SQLiteDatabase db, DatabaseHelper dbHelper)
               throws SQLException
         {

            db.execSQL("DELETE FROM currency WHERE code ='ARSB'");
         }
      });
      mAvailableUpgrades.put(4, new UpgradeCommand()
      {
         @Override
         public void execute(SQLiteDatabase db, DatabaseHelper dbHelper)
               throws SQLException
         {

            // Replaces BYR with BYN across the currency, wiki and country mapping tables.
            // Favorites holding BYR are deleted, and no BYN favorite is added in their place.
            db.execSQL("DELETE FROM currency WHERE code ='BYR'");
            db.execSQL("DELETE FROM wiki_en WHERE currency_code ='BYR'");
            db.execSQL("DELETE FROM wiki_es WHERE currency_code ='BYR'");
            db.execSQL("DELETE FROM favorite WHERE currency_code ='BYR'");
            db.execSQL("INSERT INTO currency (code, symbol) VALUES ('BYN', 'p.')");
            db.execSQL("INSERT INTO wiki_en (currency_code, name, wiki, search) VALUES ('BYN', 'Belarusian ruble', '/wiki/Belarusian_ruble', 'BYN Belarusian ruble [Belarus]')");
            db.execSQL("INSERT INTO wiki_es (currency_code, name, wiki, search) VALUES ('BYN', 'Rublo bielorruso', '/wiki/Rublo_bielorruso', 'BYN Rublo bielorruso [Bielorrusia]')");
            db.execSQL("UPDATE country_currency SET currency_code = 'BYN' WHERE country_code ='BY'");
         }
      });
      mAvailableUpgrades.put(5, new UpgradeCommand()
      {
         @Override
         public void execute(SQLiteDatabase db, DatabaseHelper dbHelper)
               throws SQLException
         {

            // Sets INR's symbol to the rupee sign, U+20B9.
            db.execSQL("UPDATE currency SET symbol = '\u20B9' WHERE code ='INR'");
         }
      });
   }

   public static void upgrade(SQLiteDatabase db, DatabaseHelper dbHelper,
         int oldVersion, int newVersion) throws SQLException
   {
      // For example, 2 to 5 runs the steps for 3, 4 and 5; if oldVersion is not below newVersion,
      // nothing runs.
      for (int i = oldVersion + 1; i <= newVersion; i++)
      {
         doUpgradeFromPrevious(db, dbHelper, i);
      }
   }

   /**
    * Steps run inside the open helper's own upgrade transaction. If a step throws, the exception
    * reaches DatabaseHelper.onUpgrade, whose fallback then commits with that transaction; a failed
    * nested transaction here would roll the fallback back as well.
    */
   private static void doUpgradeFromPrevious(SQLiteDatabase db,
         DatabaseHelper dbHelper, int dbVersion) throws SQLException
   {
      UpgradeCommand upgrade = mAvailableUpgrades.get(dbVersion);
      // Versions with no registered command, such as 1, are skipped.
      if (upgrade != null)
      {
         Log.e(TAG, "Upgrading database to: " + dbVersion);
         upgrade.execute(db, dbHelper);
      }
   }

   private interface UpgradeCommand
   {
      void execute(SQLiteDatabase db, DatabaseHelper dbHelper)
            throws SQLException;
   }
}
