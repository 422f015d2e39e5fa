package com.lansatia.travelcurrencyconverter.interactors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.LruCache;

/**
 * Keeps decoded bitmaps in memory under a string key, with least recently used entries dropped
 * once the size budget is reached.
 */
public class CacheImageManagerInteractor implements ICacheImageManager {

    LruCache<String, Bitmap> mMemoryCache;
    BitmapFactory.Options mBitmapOptions;

    public CacheImageManagerInteractor() {
        initCache();
    }

    @Override
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Null keys or bitmaps are ignored, and an existing entry for the key is kept rather than
        // replaced.
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    @Override
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    private void initCache(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Max available VM memory, stored in kilobytes as LruCache takes an int in its constructor.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // An eighth of the VM heap; for a 64 MB heap that is 65536 KB, giving an 8192 KB
            // cache.
            final int cacheSize = maxMemory / 8;

            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                // The budget is in kilobytes, so each entry weighs its pixel bytes / 1024; a
                // 100x100 ARGB_8888 bitmap (400 bytes per row) weighs 39.
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than number of items.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }
            };
        }
    }
}
