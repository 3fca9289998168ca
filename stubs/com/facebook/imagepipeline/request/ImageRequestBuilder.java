// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Builds an ImageRequest. */
public class ImageRequestBuilder {
    private final Uri source;
    private boolean progressive;

    private ImageRequestBuilder(Uri source) { this.source = source; }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) { return new ImageRequestBuilder(uri); }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) { progressive = enabled; return this; }

    public ImageRequest build() { return new ImageRequest(source, progressive); }
}
