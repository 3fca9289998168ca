// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.bitmapfun.Loader;

/** An image kept in a blob column of a content provider row, as an image source. */
public class BlobColumnQuery implements Loader.Source {
    public final Uri a;
    public final String b;
    public final String c;

    public BlobColumnQuery(Uri uri, String column, String selection) {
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
