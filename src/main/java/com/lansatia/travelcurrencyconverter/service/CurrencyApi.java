/*
 * Builds the Retrofit client for the rates service and keeps it in a static field; get throws
 * until init has run. Each request first passes an interceptor that adds an Authentication header
 * and a JSON content type. It then passes one that allows stale cache while offline. Network
 * responses are rewritten to be fresh for two minutes and stored in a 10 MiB disk cache.
 * getCurrencies returns a plain Call, and getShareLink an Observable through the RxJava call
 * adapter.
 */
package com.lansatia.travelcurrencyconverter.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.util.CommonUtil;
import com.lansatia.common.util.ConnectionUtils;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.service.model.CurrencyResponse;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkPost;
import com.lansatia.travelcurrencyconverter.service.model.ShareLinkResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public class CurrencyApi {

    private static final String API_URL = "https://rates.example/_ah/api/rates/v1/";
    private static final String TAG = CurrencyApi.class.getName();
    private static Api instance;

    public static Api get() {
        if (instance == null) {
            throw new RuntimeException("CurrencyApi should be initialized before calling get()");
        }
        return instance;
    }

    public static void init(Context context) {
        instance = buildCurrencyApi(context);
    }

    public static Api buildCurrencyApi(Context context) {
        Interceptor interceptor =
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // The header value is rebuilt on every request from the two constants
                        // through CommonUtil's per-character shift helpers; Content-Type is added
                        // only when that value is non-empty.
                        String authentication = CommonUtil.decrementEachChar(KEY_1) + CommonUtil.incrementEachChar(KEY_2);
                        Request newRequest;
                        if (!TextUtils.isEmpty(authentication)) {

                            newRequest = originalRequest.newBuilder()
                                    .addHeader("Authentication", authentication )
                                    .addHeader("Content-Type", "application/json")
                                    .build();
                        } else {
                            newRequest = originalRequest;
                        }

                        return chain.proceed(newRequest);
                    }
                };

        Gson gson = new GsonBuilder()
                .create();


        // The interceptor fields below are static, so they are set when the class loads, before
        // this method can run. Application interceptors run in the order added and before the
        // cache, so the cache sees the offline max-stale rule. The network interceptor runs only
        // for requests that reach the network, so answers served from cache are not rewritten. If
        // provideCache returned null, the client has no cache and neither cache rule has any
        // effect.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cache(provideCache())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(sOfflineCacheInterceptor)
                .addNetworkInterceptor(sCacheInterceptor)
                .followSslRedirects(true)
                .followRedirects(true).build();

        Retrofit retrofit =
                new Retrofit.Builder().baseUrl(ServerUrl.of(API_URL))
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(okHttpClient)
                        .build();

        return retrofit.create(Api.class);
    }

    /**
     * Loads one X.509 certificate from a raw resource and puts it alone in an empty keystore. It
     * then builds a TLS socket factory whose trust manager accepts only servers whose chain leads
     * to that certificate. Any failure is logged and reported to Crashlytics, and null is
     * returned.
     */
    private static SSLSocketFactory initSslContext(Context context) {
        SSLSocketFactory socketFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.quifax));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
                Log.i(TAG, "ca=" + "loaded");
            } finally {
                // Closing in finally releases the resource stream even when parsing the
                // certificate throws.
                caInput.close();
            }

// Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream creates an empty keystore, so the certificate added next
            // is its only trust anchor.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

// Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

// Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

// Create a SSLSocketFactory that uses our own trust manager (used to connect to the server)
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            Crashlytics.getInstance();
            Crashlytics.logException(e);
            Log.e(TAG, "initSslContext", e);
        }

        return socketFactory;
    }

    /**
     * Paths are relative to API_URL; because the base URL ends in "/", they resolve beneath it
     * instead of replacing its last segment.
     */
    public interface Api {

        @GET("getCurrencies/")
        Call<CurrencyResponse> getCurrencies();

        @POST("currency/share")
        Observable<retrofit2.Response<ShareLinkResponse>> getShareLink(@Body ShareLinkPost post);
    }


    /**
     * Inputs to the Authentication header; they reach the request only after the per-character
     * shifts in the interceptor.
     */
    private static final String KEY_1 = "Uplfo!c87c92gb13133u734z";
    private static final String KEY_2 = "21e`/12c60601c45aa3a0c";


    // When there is no network, lets OkHttp serve cached responses up to a week old.
    private static Interceptor sOfflineCacheInterceptor = new Interceptor() {
        // Network availability is checked on each request, not once at build time; online requests
        // pass through unchanged.
        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!ConnectionUtils.isNetworkAvailable()) {
                CacheControl cacheControl
                        = new CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build();

                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }

            return chain.proceed(request);
        }
    };

    // This rewrites our responses to say that they're valid for up to two minutes.
    private static Interceptor sCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes to the network first. The server's Cache-Control is then replaced
            // by "max-age=120", so the cache treats the response as fresh for two minutes whatever
            // the server sent.
            Response originalResponse = chain.proceed(chain.request());
            CacheControl cacheControl =
                    new CacheControl.Builder().maxAge(2, TimeUnit.MINUTES).build();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build();
        }
    };

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most the disk cache may hold.
     */
    private static long SIZE_OF_CACHE = 10 * 1024 * 1024; // 10 MiB

    private static Cache provideCache() {
        Cache cache = null;
        try {
            // The cache lives in an "http" folder under the application cache directory; if
            // creating it throws, the error is reported and null is returned.
            cache = new Cache(
                    new File(LansatiaApplication.getInstance().getCacheDir(), "http"),
                    SIZE_OF_CACHE);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e(TAG, "Something went wrong while trying to create the cache", e);
        }

        return cache;
    }
}
