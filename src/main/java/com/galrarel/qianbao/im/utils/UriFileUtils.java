/*
 * Turns content and file URIs into file paths and picture sizes. getPath answers file URIs and
 * scheme-less URIs from the URI itself, and answers other URIs by reading the media DATA column.
 * getBitmapPixel reads only the image header through the content resolver. Both catch failures and
 * return null or {0, 0} instead of throwing.
 */
package com.galrarel.qianbao.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Files behind content and file URIs.
 */
public class UriFileUtils {

    public static boolean isMediaUri(Uri uri) {
        // True only for content URIs whose authority is exactly "media"; a null URI gives false.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    /** The file path of a file: URI or of a media row; null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI without a scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // Only the first row is read; an empty cursor or a missing DATA column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return idx >= 0 ? cursor.getString(idx) : null;
            }
        } catch (Exception e) {
            // no path
        } finally {
            // The finally block closes the cursor on the return path and on the exception path
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** {width, height} of the picture, {0, 0} when it can't be read. */
    public static int[] getBitmapPixel(Context context, Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated for large pictures.
        opts.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
        } catch (Exception e) {
            return new int[]{0, 0};
        } finally {
            // The stream is closed even after a failed decode, because finally runs before the
            // catch's return completes.
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                // closed
            }
        }
        // A failed decode leaves outWidth and outHeight at -1, and max clamps them to 0.
        return new int[]{Math.max(0, opts.outWidth), Math.max(0, opts.outHeight)};
    }
}
