// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.cache.common;

/** Key of a cached image. */
public interface CacheKey {
    String getUriString();
}
