// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Image sources other than URLs. */
public class i {

    /** A local file (short name of LocalImageSource): path, optional thumbnail, kind. */
    public static class e implements Loader.LocalSource {
        public final String a;
        public final String b;
        public final int c;
        public final boolean d;

        public e(String path, int type) {
            this(path, null, type, false);
        }

        public e(String path, String thumbnail, int type, boolean preferThumbnail) {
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

    /** An image kept in a blob column of a content provider row (short name of BlobColumnQuery). */
    public static class f implements Loader.Source {
        public final Uri a;
        public final String b;
        public final String c;

        public f(Uri uri, String column, String selection) {
            a = uri;
            b = column;
            c = selection;
        }

        @Override
        public byte[] read(Context context) {
            if (context == null || a == null) return null;
            Cursor cursor = context.getContentResolver().query(a, new String[] { b }, c, null, null);
            if (cursor == null) return null;
            try {
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            } finally {
                cursor.close();
            }
        }

        @Override
        public String toString() {
            return "blob:" + a + ":" + b + ":" + c;
        }
    }
}
