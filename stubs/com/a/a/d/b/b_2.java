// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.d.b;

/** Disk cache strategy (short name of DiskCacheStrategy); kept, files are not cached on disk here. */
public enum b_2 { ALL, NONE, SOURCE, RESULT }
