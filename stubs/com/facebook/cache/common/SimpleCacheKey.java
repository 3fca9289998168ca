// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.cache.common;

/** A cache key made from a URI string. */
public class SimpleCacheKey implements CacheKey {
    private final String key;

    public SimpleCacheKey(String key) { this.key = key; }

    @Override public String getUriString() { return key; }
    @Override public boolean equals(Object o) { return o instanceof SimpleCacheKey && ((SimpleCacheKey) o).key.equals(key); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return key; }
}
