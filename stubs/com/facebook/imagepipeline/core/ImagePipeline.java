// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.core;

import com.android.bitmapfun.Loader;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches images; prefetching downloads them into the file cache. */
public class ImagePipeline {
    private static final ExecutorService PREFETCH = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "image-prefetch");
        t.setDaemon(true);
        return t;
    });
    private final ImagePipelineFactory factory;

    ImagePipeline(ImagePipelineFactory factory) { this.factory = factory; }

    /**
     * Unlike Fresco, which returns a DataSource for tracking and honours the priority, this stub
     * returns nothing, ignores priority and callerContext, and drops write failures silently.
     */
    public void prefetchToDiskCache(final ImageRequest request, Object callerContext, Priority priority) {
        if (request == null) return;
        PREFETCH.execute(() -> {
            FileCache cache = factory.getMainFileCache();
            com.facebook.cache.common.CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
            if (cache.hasKey(key)) return;
            byte[] data = Loader.bytes(null, request.getSourceUri());
            try {
                cache.insert(key, data);
            } catch (java.io.IOException ignored) {
            }
        });
    }

    public void prefetchToDiskCache(ImageRequest request, Object callerContext) { prefetchToDiskCache(request, callerContext, Priority.MEDIUM); }
}
