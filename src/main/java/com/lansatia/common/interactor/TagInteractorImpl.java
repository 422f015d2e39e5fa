/*
 * Holds tag data for other components to read and a helper that reads a raw resource into a
 * string. Both getters return null while tagData is null, and getTagAdData returns null rather
 * than failing. initialize returns an Observable whose subscription work runs on the io scheduler.
 */
package com.lansatia.common.interactor;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.common.gtm.TagAdData;
import com.lansatia.common.gtm.TagData;

import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TagInteractorImpl implements TagInteractor {

    public static final String AD_INITIALIZED = "ad_initialized";

    Context mContext;

    private static String TAG = TagInteractorImpl.class.getCanonicalName();

    TagData tagData = null;

    public TagInteractorImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public TagAdData getTagAdData() {
        if (tagData != null) {
            return tagData.getTagAdData();
        }
        return null;
    }

    @Override
    public TagData getTagData() {
        return tagData;
    }

    @Override
    public Observable<TagData> initialize() {
        return Observable.create(new Observable.OnSubscribe<TagData>() {
            @Override
            public void call(Subscriber<? super TagData> subscriber) {
                // Emits nothing.
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8. Any
     * exception is logged and reported to Crashlytics, and the method then returns null.
     */
    public String loadJSONFromAsset(int resourceId) {
        String json = null;
        try {
            InputStream is = mContext.getResources().openRawResource(resourceId);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (Exception e) {
            Log.e(TAG, "loadJSONFromAsset", e);
            Crashlytics.logException(e);
        }

        return json;
    }
}
