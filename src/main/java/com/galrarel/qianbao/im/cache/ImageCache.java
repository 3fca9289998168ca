/*
 * Caches decoded Bitmaps in two memory tiers and optionally as JPEG files. put and putAndSave fill
 * lruMap, a strongly referenced access-ordered map that moves its least recently used entries into
 * memoryCache as soft references; get checks lruMap, then memoryCache. Disk files are named from
 * the key by FileUtil.convertUrlToFileName in a directory chosen by diskCacheDirType, so
 * saveToDisk and loadFromDisk agree on the path.
 */
package com.galrarel.qianbao.im.cache;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
    private static final String TAG = ImageCache.class.getSimpleName();

    /**
     * Second tier, written by ImageLruMap on eviction; the garbage collector may clear these
     * references under memory pressure.
     */
    ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache
            = new ConcurrentHashMap<String, SoftReference<Bitmap>>(25);
    /**
     * Synchronized on itself at each access because even a lookup reorders an access-ordered
     * LinkedHashMap.
     */
    private HashMap<String, Bitmap> lruMap;
    private long expireMillis;

    public ImageCache() {
        lruMap = new ImageLruMap(this);
        // 30 days: 30 * 24 * 60 * 60 * 1000 = 2,592,000,000, which exceeds Integer.MAX_VALUE, so
        // the first factor is cast to long before multiplying.
        expireMillis = (long) 30 * 24 * 60 * 60 * 1000;
    }

    public final String put(String key, Bitmap bitmap) {
        return putAndSave(key, bitmap, 0, false);
    }

    /**
     * Returns the saved file path, or null when the bitmap is null, saving is off, space stays low
     * or writing fails; a null bitmap is not cached at all.
     */
    public final String putAndSave(String key, Bitmap bitmap, int diskCacheDirType, boolean saveToDisk) {
        String path = null;
        if (bitmap != null) {
            if (lruMap != null) {
                synchronized (lruMap) {
                    lruMap.put(key, bitmap);
                }
            }
            if (saveToDisk) {
                path = saveToDisk(key, diskCacheDirType, bitmap);
            }
        }
        return path;
    }

    public final Bitmap get(String key) {
        synchronized (lruMap) {
            Bitmap bitmap = lruMap.get(key);
            if (bitmap != null) {
                // Removing and re-inserting puts the key at the most recently used end, so it is
                // evicted last.
                lruMap.remove(key);
                lruMap.put(key, bitmap);
                return bitmap;
            }
        }
        SoftReference<Bitmap> ref = memoryCache.get(key);
        if (ref != null) {
            Bitmap bitmap = ref.get();
            if (bitmap != null) {
                return bitmap;
            }
            // The bitmap was collected, so the dead reference is dropped and the lookup counts as
            // a miss.
            memoryCache.remove(key);
        }
        return null;
    }

    public static Bitmap loadFromDisk(String url, int diskCacheDirType) {
        Bitmap bitmap;
        try {
            String name = FileUtil.convertUrlToFileName(url, ".jpg");
            String filePath = getCacheDirectory(diskCacheDirType) + "/" + name;
            File file = new File(filePath);
            if (file.exists()) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
            } else {
                bitmap = null;
            }
        } catch (OutOfMemoryError e) {
            bitmap = null;
            LogX.getInstance().w(TAG, e.toString());
        } catch (Exception e) {
            bitmap = null;
            LogX.getInstance().w(TAG, e.toString());
        }
        return bitmap;
    }

    private static String getCacheDirectory(int diskCacheDirType) {
        String path;
        // Type 1 maps to qianbaoDir, 2 to thumbnailDir, and any other value, including 0 and 3, to
        // iconDir; the directory is created if absent.
        if (diskCacheDirType == 1) {
            path = AppConfig.qianbaoDir;
        } else if (2 == diskCacheDirType) {
            path = AppConfig.thumbnailDir;
        } else {
            path = AppConfig.iconDir;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    private static String saveToDisk(String url, int diskCacheDirType, Bitmap bitmap) {
        String filePath = null;
        if (bitmap != null) {
            if (10 > getFreeSpaceMb()) {
                LogX.getInstance().i(TAG, "Low free space on sd, need to clear cache");
                String path = getCacheDirectory(diskCacheDirType);
                File cacheDir = new File(path);
                File[] files = cacheDir.listFiles();
                if (files != null && files.length != 0) {
                    // Deletes 40% of the files plus one, oldest first: 10 files give 10 * 0.4 + 1
                    // = 5, and 1 file gives 1.
                    int count = (int) (files.length * 0.4D + 1.0D);
                    Arrays.sort(files, new FileModifiedComparator());

                    for (int i = 0; i < count; ++i) {
                        files[i].delete();
                    }
                }
            }
            // Checked again after trimming; if still under 10, nothing is written and null is
            // returned.
            if (10 > getFreeSpaceMb()) {
                LogX.getInstance().i(TAG, "Low free space on sd, do not cache");
            } else {
                String name = FileUtil.convertUrlToFileName(url, ".jpg");
                filePath = getCacheDirectory(diskCacheDirType) + "/" + name;
                File file = new File(filePath);
                // For types other than 3 an existing file is kept and its path returned; type 3
                // always rewrites it.
                if (3 != diskCacheDirType) {
                    if (file.exists()) {
                        return filePath;
                    }
                }
                if (file.exists()) {
                    file.delete();
                }
                OutputStream outputStream = null;

                try {
                    try {
                        file.createNewFile();
                        outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        LogX.getInstance().i(TAG, "Image saved to sd");
                    } catch (FileNotFoundException e) {
                        LogX.getInstance().w(TAG, "FileNotFoundException");
                        filePath = null;
                    } catch (IOException e) {
                        LogX.getInstance().w(TAG, "IOException");
                        filePath = null;
                    }
                } finally {
                    // Flush and close each have their own try so a failed flush still closes the
                    // stream.
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                        } catch (IOException e) {
                            LogX.getInstance().w(TAG, "IOException1");
                        }

                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            LogX.getInstance().w(TAG, "IOException2");
                        }
                    }

                }
            }
        }

        return filePath;
    }

    private static int getFreeSpaceMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double freeSpace = stat.getAvailableBlocks();
        return (int) (freeSpace * stat.getBlockSize() / 1047552.0D);
    }
}
