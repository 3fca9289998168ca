// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun.source;

/** A local image file as an image source. */
public class LocalImageSource extends com.android.bitmapfun.i.e {
    public LocalImageSource(String path, int type) {
        super(path, type);
    }

    public LocalImageSource(String path, String thumbnail, int type, boolean preferThumbnail) {
        super(path, thumbnail, type, preferThumbnail);
    }
}
