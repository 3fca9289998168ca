// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.request;

import android.net.Uri;

/** An image to fetch, by URI. */
public class ImageRequest {
    private final Uri sourceUri;
    final boolean progressive;

    ImageRequest(Uri sourceUri, boolean progressive) {
        this.sourceUri = sourceUri;
        this.progressive = progressive;
    }

    public static ImageRequest fromUri(Uri uri) { return uri == null ? null : new ImageRequest(uri, false); }

    public static ImageRequest fromUri(String uri) { return uri == null || uri.length() == 0 ? null : fromUri(Uri.parse(uri)); }

    public Uri getSourceUri() { return sourceUri; }

    public boolean getProgressiveRenderingEnabled() { return progressive; }
}
