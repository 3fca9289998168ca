// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.cache.disk;

import android.content.Context;

import com.facebook.cache.common.CacheKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Images kept as files in the app cache folder, by key. */
public class FileCache {
    private final File dir;

    public FileCache(Context context) {
        dir = context == null ? null : new File(context.getCacheDir(), "image_cache");
    }

    File file(CacheKey key) {
        return dir == null || key == null ? null : new File(dir, Integer.toHexString(key.getUriString().hashCode()));
    }

    public boolean hasKey(CacheKey key) {
        File f = file(key);
        return f != null && f.isFile();
    }

    public void insert(CacheKey key, byte[] data) throws IOException {
        File f = file(key);
        if (f == null || data == null) return;
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        try { out.write(data); } finally { out.close(); }
    }
}
