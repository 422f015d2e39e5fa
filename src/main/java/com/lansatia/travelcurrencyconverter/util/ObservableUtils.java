/*
 * Provides RxJava transformers that turn a stream of Retrofit Responses into a stream of bodies.
 * Each one flatMaps every response. A network-layer 304 or a successful status emits the body,
 * optionally transformed. Any other status emits a ServerSideException wrapping the response,
 * which ends the stream. filterHttpErrors maps server types to model types, unWrapResponse applies
 * a same-type transformation, and defaultObjectMapping passes the body through with an unchecked
 * cast.
 */
package com.lansatia.travelcurrencyconverter.util;

import com.lansatia.travelcurrencyconverter.exceptions.ServerSideException;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ObservableUtils {

    /**
     * Called once for each accepted response, with that response's body.
     */
    public interface Transformable<SERVER, MODEL> {
        MODEL transformServerToModel(SERVER server);
    }

    /**
     * Maps successful or 304 responses with the transformable, otherwise emits a ServerSideException.
     */
    public static <SERVER, MODEL> Observable.Transformer<? super Response<SERVER>, MODEL> filterHttpErrors(Transformable<SERVER, MODEL> transformable) {

        return new Observable.Transformer<Response<SERVER>, MODEL>() {
            @Override
            public Observable<MODEL> call(Observable<Response<SERVER>> observable) {
                return observable.flatMap(new Func1<Response<SERVER>, Observable<MODEL>>() {
                    @Override
                    public Observable<MODEL> call(Response<SERVER> response) {
                        // The code checked is that of the underlying network exchange, not the
                        // final response, so a body revalidated with a 304 is still emitted.
                        if (response.raw().networkResponse().code() == 304) {
                            return Observable.just(transformable.transformServerToModel(response.body()));
                        }
                        if (response.isSuccessful()) {
                            return Observable.just(transformable.transformServerToModel(response.body()));
                        } else {
                            return Observable.error(new ServerSideException(response));
                        }
                    }
                });
            }
        };
    }

    /**
     * Works like filterHttpErrors, but the input and output types are the same, so the
     * transformable can post-process or return the body unchanged.
     */
    public static <MODEL> Observable.Transformer<? super Response<MODEL>, MODEL> unWrapResponse(Transformable<MODEL, MODEL> transformable) {

        return new Observable.Transformer<Response<MODEL>, MODEL>() {
            @Override
            public Observable<MODEL> call(Observable<Response<MODEL>> observable) {
                return observable.flatMap(new Func1<Response<MODEL>, Observable<MODEL>>() {
                    @Override
                    public Observable<MODEL> call(Response<MODEL> raw) {
                        if (raw.raw().networkResponse().code() == 304) {
                            return Observable.just(transformable.transformServerToModel(raw.body()));
                        }
                        if (raw.isSuccessful()) {
                            return Observable.just(transformable.transformServerToModel(raw.body()));
                        } else {
                            return Observable.error(new ServerSideException(raw));
                        }
                    }
                });
            }
        };
    }

    /**
     * Needs no transformable. The generic type T is fixed only by the caller's context.
     */
    public static <T> Observable.Transformer<Response<T>, T> defaultObjectMapping() {

        return new Observable.Transformer<Response<T>, T>() {

            @Override
            public Observable<T> call(Observable<Response<T>> observable) {
                // The raw Response type means the body is cast to T without any check.
                return observable.flatMap(new Func1<Response, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response response) {
                        if (response.raw().networkResponse().code() == 304) {
                            return Observable.just((T) response.body());
                        }
                        if (response.isSuccessful()) {
                            return Observable.just((T) response.body());
                        } else {
                            return Observable.error(new ServerSideException(response));
                        }
                    }
                });
            }

        };
    }

}
