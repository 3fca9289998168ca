// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun.source;

import android.net.Uri;

import com.android.bitmapfun.Loader;

/** A local image file as an image source: path, optional thumbnail, kind. */
public class LocalImageSource implements Loader.LocalSource {
    public final String a;
    public final String b;
    public final int c;
    public final boolean d;

    public LocalImageSource(String path, int type) {
        this(path, null, type, false);
    }

    public LocalImageSource(String path, String thumbnail, int type, boolean preferThumbnail) {
        a = path;
        b = thumbnail;
        c = type;
        d = preferThumbnail;
    }

    @Override
    public String path() {
        if (d && b != null && new java.io.File(b).isFile()) return b;
        if (a != null && a.startsWith("file://")) return Uri.parse(a).getPath();
        return a;
    }

    @Override
    public String toString() {
        return "local:" + c + ":" + path();
    }
}
