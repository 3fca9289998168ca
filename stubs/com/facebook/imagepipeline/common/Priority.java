// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.common;

/** Priority of a fetch. */
public enum Priority { LOW, MEDIUM, HIGH }
