// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.content.Context;

/** Short name of ImageFetcher. */
public class g extends ImageFetcher {
    public g(Context context) { super(context); }
    public g(Context context, int imageSize) { super(context, imageSize); }
    public g(Context context, int imageWidth, int imageHeight) { super(context, imageWidth, imageHeight); }
}
