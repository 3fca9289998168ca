/*
 * Access-ordered LinkedHashMap of strong Bitmap references for ImageCache.
 */
package com.galrarel.qianbao.im.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class ImageLruMap extends LinkedHashMap<String, Bitmap> {
    final ImageCache imageCache;

    ImageLruMap(ImageCache imageCache) {
        super(25, 0.75F, true);
        this.imageCache = imageCache;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // Runs after each insertion, so the 51st entry pushes the eldest into the owner's
        // soft-reference memoryCache instead of discarding it.
        if (size() > 50) {
            imageCache.memoryCache.put(eldest.getKey(), (new SoftReference<Bitmap>(eldest.getValue())));
            return true;
        } else {
            return false;
        }
    }
}
