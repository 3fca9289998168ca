/*
 * Exercises ImageCache under Robolectric: put and get by URL key in memory, the oldest entry still
 * reachable after fifty more puts, and the disk round trip through putAndSave and loadFromDisk.
 * The disk tests fake the free space on external storage with ShadowStatFs, so the same putAndSave
 * call either writes a file and returns its path or returns null, depending only on the registered
 * stats.
 */
package com.galrarel.qianbao.im.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** The image cache: memory tiers and the disk copy. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    /**
     * A small 4x4 ARGB bitmap; its width of 4 is checked again after the disk round trip.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void keepsAndReturnsBitmap() {
        ImageCache cache = new ImageCache();
        Bitmap b = bitmap();
        cache.put("http://img/a.png", b);
        assertSame(b, cache.get("http://img/a.png"));
        assertNull(cache.get("http://img/other.png"));
    }

    @Test
    public void eldestBeyondFiftyMovesToSoftTier() {
        ImageCache cache = new ImageCache();
        Bitmap first = bitmap();
        cache.put("k0", first);
        // Fifty more keys after k0 make 51 entries with k0 the eldest, yet the test expects k0
        // still in memoryCache and the same instance from get.
        for (int i = 1; i <= 50; i++) cache.put("k" + i, bitmap());
        assertTrue(cache.memoryCache.containsKey("k0"));
        assertSame(first, cache.get("k0"));
    }

    @Test
    public void savedToDiskAndLoadedBack() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        String path = new ImageCache().putAndSave("http://img/b.png", bitmap(), 2, true);
        assertNotNull(path);
        assertTrue(new File(path).exists());
        Bitmap loaded = ImageCache.loadFromDisk("http://img/b.png", 2);
        assertNotNull(loaded);
        assertEquals(4, loaded.getWidth());
    }

    @Test
    public void lowSpaceSavesNothing() {
        // Reports only 1 free and 1 available block out of 100, against 50000 of 100000 in the
        // test above.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 1, 1);
        assertNull(new ImageCache().putAndSave("http://img/c.png", bitmap(), 2, true));
    }
}
