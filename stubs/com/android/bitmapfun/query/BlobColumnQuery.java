// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun.query;

import android.net.Uri;

/** An image kept in a blob column, as an image source. */
public class BlobColumnQuery extends com.android.bitmapfun.i.f {
    public BlobColumnQuery(Uri uri, String column, String selection) {
        super(uri, column, selection);
    }
}
