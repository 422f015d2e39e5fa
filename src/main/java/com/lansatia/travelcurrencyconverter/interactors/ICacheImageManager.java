/*
 * Contract for adding bitmaps to, and reading them from, a keyed memory cache.
 */
package com.lansatia.travelcurrencyconverter.interactors;

import android.graphics.Bitmap;

public interface ICacheImageManager {

    void addBitmapToMemoryCache(String key, Bitmap bitmap);
    Bitmap getBitmapFromMemCache(String key);
}
