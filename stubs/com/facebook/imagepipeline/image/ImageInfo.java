// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.image;

/** Size of a loaded image. */
public interface ImageInfo {
    int getWidth();
    int getHeight();
}
