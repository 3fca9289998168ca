// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** The image memory cache. */
public class ImageCache {
    private static ImageCache instance;

    /** The cache, made on first use. */
    public static synchronized ImageCache getInstance(Context context, ImageCacheParams params) {
        Loader.init(context);
        if (instance == null) instance = new ImageCache();
        return instance;
    }

    /** The cached image for a key, or null. */
    public static BitmapDrawable b(String key) {
        Bitmap bitmap = Loader.cached(key);
        return bitmap == null ? null : (BitmapDrawable) Loader.drawable(null, bitmap);
    }

    /** Keeps an image under a key. */
    public void a(String key, Object unused, BitmapDrawable value, boolean unusedFlag) {
        if (value != null) Loader.put(key, value.getBitmap());
    }

    /** The image of a source: from the cache, else loaded now (call off the main thread). */
    public Bitmap a(Resources resources, Object data) {
        return Loader.loadNow(null, data, 0, 0);
    }

    /** The image kept under a key in memory, or null (the caller loads it otherwise). */
    public Bitmap a(Resources resources, String key) {
        return Loader.cached(key);
    }

    /** Keeps an image under a key (the last flag asked for a disk copy too; this cache is memory only). */
    public void a(Resources resources, String key, Bitmap bitmap, boolean toDisk) {
        if (bitmap != null) Loader.put(key, bitmap);
    }

    /** Empties the cache. */
    public void a() {
        Loader.clearMemory();
    }
}
