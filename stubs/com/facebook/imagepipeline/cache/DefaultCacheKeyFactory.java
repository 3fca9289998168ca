// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.ImageRequest;

/** Makes cache keys from requests (the source URI). */
public class DefaultCacheKeyFactory {
    private static final DefaultCacheKeyFactory INSTANCE = new DefaultCacheKeyFactory();

    public static DefaultCacheKeyFactory getInstance() { return INSTANCE; }

    public CacheKey getEncodedCacheKey(ImageRequest request) { return new SimpleCacheKey(String.valueOf(request.getSourceUri())); }

    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) { return getEncodedCacheKey(request); }
}
