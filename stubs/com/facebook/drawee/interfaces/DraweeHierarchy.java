// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.interfaces;

/** How a drawee view draws its image. */
public interface DraweeHierarchy {
}
