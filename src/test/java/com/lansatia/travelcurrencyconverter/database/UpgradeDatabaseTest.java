/*
 * Checks that DatabaseHelper upgrades database files left by versions 1 to 4 to version 5.
 * leaveDatabaseAt writes a file with each older version's schema and a user's favourites under the
 * name "database", which DatabaseHelper then opens and upgrades. The upgraded file must keep the
 * favourites, rename BYR to BYN, drop ARSB, replace the INR symbol and add the commission column.
 * If an upgrade step fails, the file must be rebuilt from the seed data with the default
 * favourites. column reads the first column of a query as strings.
 */
package com.lansatia.travelcurrencyconverter.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Leaves the app's database file as the given older version had it, with a user's rows. */
    private void leaveDatabaseAt(int version, boolean withCommission) {
        // Files below version 4 hold the Belarusian currency as BYR, and version 4 already has
        // BYN. The upgrade must end with BYN either way.
        String belarus = version < 4 ? "BYR" : "BYN";
        // Deleting first means each call starts from an empty file, so the loop's versions do not
        // mix.
        app.deleteDatabase("database");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database"), null);
        db.execSQL("CREATE TABLE currency (code VARCHAR, name VARCHAR, symbol VARCHAR, last_price FLOAT, custom_price FLOAT"
                + (withCommission ? ", commission FLOAT" : "") + ", PRIMARY KEY (code))");
        db.execSQL("INSERT INTO currency (code, symbol, last_price) VALUES ('USD', '$', 1), ('" + belarus + "', 'p.', 2), ('INR', 'Rs', 66)");
        // Only files below version 3 contain ARSB. It must be gone after the upgrade.
        if (version < 3) {
            db.execSQL("INSERT INTO currency (code, symbol, last_price) VALUES ('ARSB', '$', 15)");
        }
        db.execSQL("CREATE TABLE country (code VARCHAR, name VARCHAR, PRIMARY KEY (code))");
        for (String wiki : new String[]{"wiki_en", "wiki_es"}) {
            db.execSQL("CREATE TABLE " + wiki + " (currency_code VARCHAR, name VARCHAR, search VARCHAR, wiki VARCHAR, PRIMARY KEY (currency_code))");
            db.execSQL("INSERT INTO " + wiki + " VALUES ('" + belarus + "', 'Belarusian ruble', 'BY', '/wiki/BY'), ('INR', 'Indian rupee', 'INR', '/wiki/INR')");
        }
        db.execSQL("CREATE TABLE country_currency (country_code VARCHAR, currency_code VARCHAR, PRIMARY KEY (country_code))");
        db.execSQL("INSERT INTO country_currency VALUES ('BY', '" + belarus + "'), ('IN', 'INR')");
        db.execSQL("CREATE TABLE favorite (currency_code VARCHAR, position INTEGER, PRIMARY KEY (currency_code))");
        db.execSQL("INSERT INTO favorite VALUES ('USD', 0), ('" + belarus + "', 1), ('INR', 2)");
        db.setVersion(version);
        db.close();
    }

    private static List<String> column(SQLiteDatabase db, String sql) {
        List<String> values = new ArrayList<>();
        // The cursor is closed by try-with-resources even if reading fails. An empty result gives
        // an empty list.
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void eachOlderVersionOpensUpgradedKeepingTheUsersFavourites() {
        for (int version = 1; version <= 4; version++) {
            // Version 1 files are written without the commission column, and versions 2 to 4 with
            // it.
            leaveDatabaseAt(version, version > 1);
            DatabaseHelper helper = new DatabaseHelper(app);
            SQLiteDatabase db = helper.getWritableDatabase();

            assertEquals(5, db.getVersion());
            // This UPDATE throws if the upgrade did not leave a commission column.
            db.execSQL("UPDATE currency SET commission = 2 WHERE code = 'USD'");
            // Below version 4 the BYR favourite is lost and USD and INR remain. At version 4 all
            // three favourites stay.
            assertEquals("version " + version, version < 4 ? Arrays.asList("USD", "INR") : Arrays.asList("USD", "BYN", "INR"),
                    column(db, "SELECT currency_code FROM favorite ORDER BY position"));
            assertEquals("\u20B9", column(db, "SELECT symbol FROM currency WHERE code = 'INR'").get(0));
            assertTrue(column(db, "SELECT code FROM currency WHERE code = 'ARSB'").isEmpty());
            assertEquals(Arrays.asList("BYN"), column(db, "SELECT code FROM currency WHERE code LIKE 'BY_'"));
            if (version < 4) {
                // Below version 4 the BY country mapping and the wiki rows must also be moved from
                // BYR to BYN.
                assertEquals(Arrays.asList("BYN"), column(db, "SELECT currency_code FROM country_currency WHERE country_code = 'BY'"));
                assertEquals(Arrays.asList("BYN", "INR"), column(db, "SELECT currency_code FROM wiki_es ORDER BY currency_code"));
            }
            // The helper is closed before the next version deletes and rewrites the file.
            helper.close();
        }
    }

    @Test
    public void aFailingStepFallsBackToTheSeedData() {
        // A version 1 file that already has the commission column: adding it again fails.
        leaveDatabaseAt(1, true);
        DatabaseHelper helper = new DatabaseHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(5, db.getVersion());
        // More than 100 currencies and the five default favourites show the seed data was loaded,
        // not the user's three rows.
        assertTrue(DatabaseUtils.queryNumEntries(db, "currency") > 100);
        assertEquals(Arrays.asList("USD", "EUR", "GBP", "BRL", "ARS"), column(db, "SELECT currency_code FROM favorite ORDER BY position"));
        helper.close();
    }
}
