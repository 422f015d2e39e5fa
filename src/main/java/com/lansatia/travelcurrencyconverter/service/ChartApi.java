/*
 * Builds and holds one Retrofit client for a chart endpoint. get throws until init has stored an
 * instance, and each init builds a new client that replaces the last one. getChart puts the
 * currency into the path and sends period1, period2 and interval as query parameters after the
 * fixed ones already written in the path. It returns a Call whose body Gson parses into
 * ChartResponse.
 */
package com.lansatia.travelcurrencyconverter.service;

import android.content.Context;

import com.lansatia.travelcurrencyconverter.service.model.chart.ChartResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ChartApi {

    private static final String API_URL = "https://l1-query.finance.yahoo.com/v8/finance/";

    private static final String TAG = ChartApi.class.getName();

    private static Api instance;

    public static Api get() {
        if (instance == null) {
            throw new RuntimeException("CurrencyApi should be initialized before calling get()");
        }
        return instance;
    }

    public static void init(Context context) {
        instance = buildChartApi(context);
    }


    public static Api buildChartApi(Context context) {

        // Only the connect timeout is set, at 20000 ms (20 seconds); read and write timeouts keep
        // OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        Gson gson = new GsonBuilder()
                .create();


        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(ServerUrl.of(API_URL))
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build();

        return retrofit.create(Api.class);
    }


    public interface Api {

        @GET("chart/{currency}?indicators=quote&includeTimestamps=true&includePrePost=true&corsDomain=es.finance.yahoo.com")
        Call<ChartResponse> getChart(@Path("currency") String currency, @Query("period1") long date1, @Query("period2") long date2, @Query("interval") String interval);
    }
}
