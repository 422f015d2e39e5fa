/*
 * Passes Retrofit responses through ObservableUtils.unWrapResponse and checks what a
 * TestSubscriber receives. A 200 over a network 200 or 304 gives the body mapped by the
 * Transformable. A 500 gives no value and one ServerSideException. raw() builds the OkHttp
 * response that Retrofit wraps, with a separate network response so the two codes can differ.
 */
package com.lansatia.travelcurrencyconverter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lansatia.travelcurrencyconverter.exceptions.ServerSideException;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;

public class ObservableUtilsTest {

    private static okhttp3.Response raw(int code, int networkCode) {
        Request request = new Request.Builder().url("http://127.0.0.1/").build();
        okhttp3.Response network = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(networkCode).message("network").build();
        // Retrofit's success() needs a 2xx raw code and error() a non-2xx one, so raw(200, …) and
        // raw(500, …) pair with them. The network 304 models a revalidated cache hit under a 200.
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(code).message("raw").networkResponse(network).build();
    }

    private static TestSubscriber<String> unwrap(Response<String> response) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // The "model " prefix proves the body went through transformServerToModel.
        Observable.just(response).compose(ObservableUtils.unWrapResponse(new ObservableUtils.Transformable<String, String>() {
            @Override
            public String transformServerToModel(String server) {
                return "model " + server;
            }
        })).subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void successAndNotModifiedGiveTheBodyAndOtherStatusesAServerSideError() {
        unwrap(Response.success("fresh", raw(200, 200))).assertValue("model fresh");
        unwrap(Response.success("cached", raw(200, 304))).assertValue("model cached");

        TestSubscriber<String> failed = unwrap(Response.<String>error(
                ResponseBody.create(MediaType.get("text/plain"), "boom"), raw(500, 500)));
        failed.assertNoValues();
        assertEquals(1, failed.getOnErrorEvents().size());
        assertTrue(failed.getOnErrorEvents().get(0) instanceof ServerSideException);
    }
}
