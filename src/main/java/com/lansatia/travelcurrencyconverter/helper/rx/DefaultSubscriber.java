package com.lansatia.travelcurrencyconverter.helper.rx;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing unless overridden.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
