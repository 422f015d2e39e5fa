// Stand-in for the remote servers the app's code names (the rates and share-link API, the chart
// API, the IP-country service, the quotes CSV, the two bitcoin tickers and the blue-dollar rates),
// none of which can be reached here. One plain-JDK HTTP server on loopback, on a free port, answers
// them all by path, computing each answer from the request and its own rate table (rates.txt
// beside this file: units per US dollar). The app reaches it when the system property
// travelcurrencyconverter.server holds its address (see ServerUrl).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** The app's web address, which share links and deep links carry. */
    static final String WEB_ADDRESS = "https://lansatia.com/travelcurrencyconverter";
    /** Countries of the callers' addresses, by address prefix. */
    static final String[][] IP_COUNTRIES = {{"127.", "AR"}, {"0:0:0:0:0:0:0:1", "AR"}};

    private final Map<String, Double> mRates = new LinkedHashMap<>();
    private final HttpServer mServer;

    public StandInServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("rates.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length == 2) {
                    mRates.put(fields[0], Double.valueOf(fields[1]));
                }
            }
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** The address that replaces the scheme and host of the code's URLs. */
    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            if (path.endsWith("/getCurrencies/")) {
                body = currencies();
            } else if (path.endsWith("/currency/share") && "POST".equals(exchange.getRequestMethod())) {
                body = shareLink(exchange);
            } else if (path.contains("/chart/")) {
                body = chart(path.substring(path.lastIndexOf('/') + 1), query);
            } else if (path.endsWith("/ip-to-country.php")) {
                body = country(exchange.getRemoteAddress().getAddress().getHostAddress());
            } else if (path.endsWith("/quotes.csv")) {
                body = quotes(query.get("s"));
            } else if (path.endsWith("/ticker")) {
                JsonObject usd = new JsonObject();
                usd.addProperty("last", 1 / rate("BTC"));
                JsonObject ticker = new JsonObject();
                ticker.add("USD", usd);
                body = ticker.toString();
            } else if (path.endsWith("/markets.json")) {
                JsonObject market = new JsonObject();
                market.addProperty("symbol", "mtgoxUSD");
                market.addProperty("avg", 1 / rate("BTC"));
                JsonArray markets = new JsonArray();
                markets.add(market);
                body = markets.toString();
            } else if (path.startsWith("/api/")) {
                body = blueRates();
            } else {
                status = 404;
                body = "{\"error\": \"not found\"}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\": \"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private double rate(String code) {
        Double rate = mRates.get(code);
        if (rate == null) {
            throw new IllegalArgumentException("unknown currency " + code);
        }
        return rate;
    }

    private String currencies() {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Double> rate : mRates.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("code", rate.getKey());
            item.addProperty("lastPrice", rate.getValue());
            items.add(item);
        }
        JsonObject response = new JsonObject();
        // The etag is a hash of the table, which is read once in the constructor, so it stays the
        // same for the whole life of the server.
        response.addProperty("etag", Integer.toHexString(mRates.hashCode()));
        response.add("items", items);
        return response.toString();
    }

    private String shareLink(HttpExchange exchange) throws IOException {
        ShareRequest request;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new Gson().fromJson(reader, ShareRequest.class);
        }
        if (request == null || request.from == null || request.to == null) {
            throw new IllegalArgumentException("from and to are required");
        }
        JsonObject response = new JsonObject();
        response.addProperty("link", WEB_ADDRESS + "?from=" + request.from + "&to=" + String.join(",", request.to));
        return response.toString();
    }

    /** A pair such as EURUSD=X: units of the second code per one of the first. */
    private String chart(String symbol, Map<String, String> query) {
        String pair = symbol.endsWith("=X") ? symbol.substring(0, symbol.length() - 2) : symbol;
        double close = Double.NaN;
        for (int split = 1; split < pair.length(); split++) {
            Double from = mRates.get(pair.substring(0, split));
            Double to = mRates.get(pair.substring(split));
            if (from != null && to != null) {
                close = to / from;
            }
        }
        if (Double.isNaN(close)) {
            throw new IllegalArgumentException("unknown pair " + symbol);
        }
        long start = Long.parseLong(query.get("period1"));
        long end = Long.parseLong(query.get("period2"));
        long step = "1h".equals(query.get("interval")) ? 3600 : 86400;
        JsonArray timestamps = new JsonArray();
        JsonArray closes = new JsonArray();
        // Every point has the same close, computed once from the table, so the chart is flat. For
        // example, period1=0, period2=7200 and interval=1h give three points, at 0, 3600 and 7200.
        for (long time = start; time <= end; time += step) {
            timestamps.add(time);
            closes.add(close);
        }
        JsonObject quote = new JsonObject();
        quote.add("close", closes);
        JsonArray quotes = new JsonArray();
        quotes.add(quote);
        JsonObject indicators = new JsonObject();
        indicators.add("quote", quotes);
        JsonObject result = new JsonObject();
        result.add("timestamp", timestamps);
        result.add("indicators", indicators);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject chart = new JsonObject();
        chart.add("result", results);
        chart.add("error", null);
        JsonObject response = new JsonObject();
        response.add("chart", chart);
        return response.toString();
    }

    private String country(String address) {
        // Only loopback callers map to a country here. Any other address gets an empty body
        // instead of a looked-up country.
        for (String[] entry : IP_COUNTRIES) {
            if (address.startsWith(entry[0])) {
                return entry[1];
            }
        }
        return "";
    }

    /** s=USDEUR=X,USDGBP=X: one price a line, in request order; N/A for an unknown code. */
    private String quotes(String symbols) {
        StringBuilder csv = new StringBuilder();
        for (String symbol : symbols.split(",")) {
            String pair = symbol.replace("=X", "");
            Double from = mRates.get(pair.substring(0, 3));
            Double to = mRates.get(pair.substring(3));
            csv.append(from != null && to != null ? String.valueOf(to / from) : "N/A").append('\n');
        }
        return csv.toString();
    }

    /** The blue rates: each code ending in B that names another currency's parallel rate. */
    private String blueRates() {
        JsonArray dollar = new JsonArray();
        for (Map.Entry<String, Double> rate : mRates.entrySet()) {
            String code = rate.getKey();
            if (code.length() == 4 && code.endsWith("B")) {
                JsonObject blue = new JsonObject();
                blue.addProperty("api", code.substring(0, 3).toLowerCase() + "_blue");
                blue.addProperty("seller", String.valueOf(rate.getValue()));
                // The buyer price is a fixed 98 percent of the table's seller price, not a quoted
                // spread. A seller price of 100 gives a buyer price of 98.
                blue.addProperty("buyer", String.valueOf(rate.getValue() * 0.98));
                dollar.add(blue);
            }
        }
        JsonObject results = new JsonObject();
        results.add("dollar", dollar);
        JsonObject response = new JsonObject();
        response.add("results", results);
        return response.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    static class ShareRequest {
        String from;
        List<String> to;
    }

    /** Starts the server and keeps it running; prints its address. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        System.out.println(server.getAddress());
        Thread.currentThread().join();
    }
}
