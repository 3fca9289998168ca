package com.galrarel.qianbao.im.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * A box-blurred drawable of a bitmap (backgrounds behind activity details).
 */
public class Blur {

    public static Drawable BoxBlurFilter(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // Blurring a smaller copy is cheaper and looks the same once stretched.
        int w = Math.max(1, bitmap.getWidth() / 4);
        int h = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = FastBlur.fastblur(null, small, Math.max(1, radius / 4));
        return new BitmapDrawable(QianbaoApplication.getAppContext().getResources(), blurred);
    }
}
