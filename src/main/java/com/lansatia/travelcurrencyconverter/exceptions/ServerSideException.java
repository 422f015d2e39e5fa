/*
 * Checked throwable that may carry a Retrofit Response. Only the Response constructor stores one,
 * so getResponse returns null after either of the other two.
 */
package com.lansatia.travelcurrencyconverter.exceptions;

import retrofit2.Response;

public class ServerSideException extends Throwable {
    private final Response response;

    public <T> ServerSideException(Response<T> response) {
        this.response = response;
    }

    public ServerSideException(Throwable throwable) {
        super(throwable);
        this.response = null;
    }

    public ServerSideException() {
        this.response = null;
    }

    public Response getResponse() {
        return response;
    }
}
