/*
 * Blurs a mutable ARGB_8888 copy of a bitmap, leaving the source untouched. The pixels are read
 * into one array, run through three rounds of a horizontal then a vertical box blur, and written
 * back. Repeated box blurs approximate a Gaussian blur. A radius below 1 returns the unblurred
 * copy.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A blurred copy of a bitmap: repeated horizontal and vertical box blurs of the given radius.
 */
public class FastBlur {

    public static Bitmap fastblur(Context context, Bitmap src, int radius) {
        if (src == null) {
            return null;
        }
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, w, h, radius, true);
            boxBlur(pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur pass along rows (horizontal) or columns. */
    static void boxBlur(int[] pix, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] a = new int[len], rr = new int[len], g = new int[len], b = new int[len];
        for (int line = 0; line < lines; line++) {
            // Channels are copied out first so the averages use the line's original values, not
            // ones already overwritten in pix.
            for (int i = 0; i < len; i++) {
                int p = pix[horizontal ? line * w + i : i * w + line];
                a[i] = p >>> 24; rr[i] = (p >> 16) & 0xff; g[i] = (p >> 8) & 0xff; b[i] = p & 0xff;
            }
            // Seeds the window for position 0 with indices -r..r clamped to the line, so the edges
            // repeat the border pixel; for example, r=1 sums a[0], a[0] and a[1], with count 3.
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int k = Math.min(len - 1, Math.max(0, i));
                sa += a[k]; sr += rr[k]; sg += g[k]; sb += b[k]; count++;
            }
            for (int i = 0; i < len; i++) {
                // Each channel is the mean over 2r+1 samples; the sums are long so that large
                // radii do not overflow.
                int p = (int) ((sa / count) << 24 | (sr / count) << 16 | (sg / count) << 8 | (sb / count));
                pix[horizontal ? line * w + i : i * w + line] = p;
                // Slides the window by dropping index i-r and adding i+r+1, both clamped, so count
                // stays 2r+1.
                int out = Math.max(0, i - r);
                int in = Math.min(len - 1, i + r + 1);
                sa += a[in] - a[out]; sr += rr[in] - rr[out]; sg += g[in] - g[out]; sb += b[in] - b[out];
            }
        }
    }
}
