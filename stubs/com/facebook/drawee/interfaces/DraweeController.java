// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.interfaces;

/** What a drawee view shows: an image request and its listener. */
public interface DraweeController {
}
