// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import java.util.LinkedHashMap;
import java.util.Map;

/** Response cache kept in memory, least recently used entries dropped first. */
public class MemoryCache implements Cache {
    private final int maxBytes;
    private int totalBytes;
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(16, .75f, true);

    public MemoryCache(int maxBytes) { this.maxBytes = maxBytes; }

    @Override public synchronized Entry get(String key) { return entries.get(key); }

    @Override
    public synchronized void put(String key, Entry entry) {
        remove(key);
        int size = entry.data == null ? 0 : entry.data.length;
        if (size > maxBytes) return;
        entries.put(key, entry);
        totalBytes += size;
        java.util.Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        while (totalBytes > maxBytes && it.hasNext()) {
            Entry e = it.next().getValue();
            totalBytes -= e.data == null ? 0 : e.data.length;
            it.remove();
        }
    }

    @Override public void initialize() { }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry e = entries.get(key);
        if (e != null) {
            e.softTtl = 0;
            if (fullExpire) e.ttl = 0;
        }
    }

    @Override
    public synchronized void remove(String key) {
        Entry e = entries.remove(key);
        if (e != null) totalBytes -= e.data == null ? 0 : e.data.length;
    }

    @Override public synchronized void clear() { entries.clear(); totalBytes = 0; }
}
