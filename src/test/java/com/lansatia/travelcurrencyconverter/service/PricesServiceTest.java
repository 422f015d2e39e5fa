/*
 * Exercises the price updaters of PricesService and BitcoinChartService. They write into lastPrice
 * of the Currency objects passed in and return whether the update worked. Two tests call
 * StandIn.use() first and one points the services at StandIn.stopped(). The third runs its own
 * local HTTP server with a fixed blue-dollar reply.
 */
package com.lansatia.travelcurrencyconverter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.bitcoin.BitcoinChartService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PricesServiceTest {

    /**
     * indexOf(currency("EUR", 0)) below finds a priced entry, so Currency equality must not depend
     * on lastPrice.
     */
    private static Currency currency(String code, float price) {
        Currency currency = new Currency();
        currency.code = code;
        currency.lastPrice = price;
        return currency;
    }

    @Test
    public void quotesComeInChunksOf180AndEachPriceIsStored() throws Exception {
        StandIn.use();
        CurrencyDao dao = new CurrencyDao(RuntimeEnvironment.getApplication(), new DatabaseHelper(RuntimeEnvironment.getApplication()));
        // Loading the list twice takes it past 180 entries, so more than one chunk is needed. Both
        // the first and the last EUR copy must get a price.
        Vector<Currency> currencies = dao.getAllYahooCurrencies();
        currencies.addAll(dao.getAllYahooCurrencies());
        assertTrue(currencies.size() > 180);
        // It starts at 5, so a final 0 shows the updater overwrote it.
        Currency unknown = currency("QQQ", 5f);
        currencies.add(unknown);

        assertTrue(new PricesService().updateYahooPrices(currencies));
        assertEquals(0.9292f, currencies.get(currencies.indexOf(currency("EUR", 0))).lastPrice, 1e-4);
        assertEquals(0.9292f, currencies.get(currencies.lastIndexOf(currency("EUR", 0))).lastPrice, 1e-4);
        assertEquals("an unparsable price resets to 0", 0f, unknown.lastPrice, 0);
    }

    @Test
    public void bitcoinAndBlueRatesAreStoredInverted() throws Exception {
        StandIn.use();
        Currency btc = currency("BTC", 0);
        assertTrue(new PricesService().updateBTCPrice(btc));
        assertEquals(1.05e-05f, btc.lastPrice, 1e-9);
        Currency other = currency("BTC", 0);
        assertTrue(new BitcoinChartService().updateBTCPrice(other));
        assertEquals(1.05e-05f, other.lastPrice, 1e-9);

        Vector<Currency> blue = new Vector<>();
        blue.add(currency("VEFB", 1));
        assertTrue(new PricesService().updateBlueDollarPrice(RuntimeEnvironment.getApplication(), blue));
        // VEFB ends up holding the seller figure itself; the next test shows seller "52" stored as
        // 52.
        assertEquals(52f, blue.get(0).lastPrice, 1e-4);
    }

    @Test
    public void aBlueRateWithoutASellerIsSkippedAndTheOthersAreStored() throws Exception {
        // ars_blue has an empty seller, so ARSB must keep its 15, while vef_blue's 52 must reach
        // VEFB.
        byte[] body = "{\"results\":{\"dollar\":[{\"api\":\"ars_blue\",\"seller\":\"\"},{\"api\":\"vef_blue\",\"seller\":\"52\"}]}}"
                .getBytes("UTF-8");
        // Port 0 lets the system choose a free port, which getAddress reports to pointAt; every
        // request gets the same body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            StandIn.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
            Vector<Currency> blue = new Vector<>();
            blue.add(currency("ARSB", 15));
            blue.add(currency("VEFB", 1));
            assertTrue(new PricesService().updateBlueDollarPrice(RuntimeEnvironment.getApplication(), blue));
            assertEquals(15f, blue.get(0).lastPrice, 0);
            assertEquals(52f, blue.get(1).lastPrice, 0);
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server bound.
            server.stop(0);
        }
    }

    @Test
    public void failuresGiveFalseAndLeaveThePrices() throws Exception {
        // Every fetch after this fails, so each updater below returns false.
        StandIn.pointAt(StandIn.stopped());
        Vector<Currency> currencies = new Vector<>();
        currencies.add(currency("EUR", 0.5f));
        assertFalse(new PricesService().updateYahooPrices(currencies));
        assertTrue("no currencies is no failure", new PricesService().updateYahooPrices(new Vector<Currency>()));
        Currency btc = currency("BTC", 0.5f);
        assertFalse(new PricesService().updateBTCPrice(btc));
        assertFalse(new BitcoinChartService().updateBTCPrice(btc));
        // The EUR list goes to the blue-dollar updater too; the failed fetch leaves EUR at 0.5.
        assertFalse(new PricesService().updateBlueDollarPrice(RuntimeEnvironment.getApplication(), currencies));
        // Failures keep the 0.5 prices, unlike the reset to 0 for an unparsable quote above.
        assertEquals(0.5f, btc.lastPrice, 0);
        assertEquals(0.5f, currencies.get(0).lastPrice, 0);
    }
}
