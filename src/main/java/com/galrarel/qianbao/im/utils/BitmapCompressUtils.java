package com.galrarel.qianbao.im.utils;

import android.graphics.Bitmap;

/**
 * Pictures from the camera decoded at a size that fits the screen.
 */
public class BitmapCompressUtils {

    /** The JPEG bytes decoded to fit within maxWidth x maxHeight (either orientation). */
    public static Bitmap getBitmap(byte[] data, int maxWidth, int maxHeight) {
        Bitmap b = BitmapUtil.parseBitmap(data, Math.max(maxWidth, maxHeight), Math.max(maxWidth, maxHeight));
        if (b == null) {
            return null;
        }
        int w = b.getWidth();
        int h = b.getHeight();
        int limitW = w > h ? Math.max(maxWidth, maxHeight) : Math.min(maxWidth, maxHeight);
        int limitH = w > h ? Math.min(maxWidth, maxHeight) : Math.max(maxWidth, maxHeight);
        float scale = Math.min(1f, Math.min((float) limitW / w, (float) limitH / h));
        if (scale < 1f) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        }
        return b;
    }
}
