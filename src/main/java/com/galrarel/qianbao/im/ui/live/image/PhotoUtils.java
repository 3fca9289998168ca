/*
 * Helpers for live cover images: a fixed file Uri for camera output, turning a Uri into a file
 * path, and checking that a Uri decodes to an image with a size.
 */
package com.galrarel.qianbao.im.ui.live.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

/**
 * 直播封面的图片：拍照写入的地址、Uri 对应的文件路径、图片是否可用。
 */
public class PhotoUtils {

    /** 拍照时照片写入的位置 */
    public static Uri cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "qianbao/live_cover.jpg"));

    /** Uri 对应的本地文件路径；取不到时为 null */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri, or one with no scheme, already carries the path; any other Uri is looked up
        // through the media DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is used; no row, a null cursor or a runtime failure gives
                // null, and the cursor is closed in every case.
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** 图片读不出来或者没有宽高时为 true */
    public static boolean isInvalidImage(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return true;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, so the width and height are filled in without allocating
            // pixels; a stream that is not an image leaves them at -1, which counts as invalid.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return options.outWidth <= 0 || options.outHeight <= 0;
        } catch (Exception e) {
            return true;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
