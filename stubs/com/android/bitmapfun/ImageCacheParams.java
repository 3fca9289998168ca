// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

/** Memory cache parameters. */
public class ImageCacheParams {
    public int memCacheSize;
    public boolean memoryCacheEnabled = true;
    public boolean diskCacheEnabled = false;

    /** Empties the memory cache. */
    public void evictAll() {
        Loader.clearMemory();
    }

    public ImageCacheParams() {
    }

    /** Size from the memory class (in MB): an eighth of it. */
    public ImageCacheParams(int memClass) {
        memCacheSize = memClass * 1024 * 1024 / 8;
    }
}
