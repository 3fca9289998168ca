// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.j;

import java.util.LinkedHashMap;
import java.util.Map;

/** A least-recently-used cache of a fixed number of entries (short name of LruCache). */
public class e<K, V> {
    private final int maxSize;
    private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);

    public e(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The value for a key, or null. */
    public synchronized V b(K key) {
        return map.get(key);
    }

    /** Keeps a value; the oldest entries go when the cache is full. */
    public synchronized V b(K key, V value) {
        V old = map.put(key, value);
        while (map.size() > maxSize) {
            K eldest = map.keySet().iterator().next();
            map.remove(eldest);
        }
        return old;
    }

    public synchronized V c(K key) {
        return map.remove(key);
    }

    public synchronized void a() {
        map.clear();
    }

    public synchronized int size() {
        return map.size();
    }

    Map<K, V> snapshot() {
        return new LinkedHashMap<K, V>(map);
    }
}
