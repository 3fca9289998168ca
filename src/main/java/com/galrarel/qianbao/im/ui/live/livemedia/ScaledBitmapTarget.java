package com.galrarel.qianbao.im.ui.live.livemedia;

import android.graphics.Bitmap;

import com.a.a.h.a.c_2;
import com.a.a.h.b.g;

/**
 * Scales the loaded bitmap to a square of the given size and forwards it; a null target just drops
 * it.
 */
final class ScaledBitmapTarget extends g {

    final int size;

    final g target;

    ScaledBitmapTarget(int size, g target) {
        this.size = size;
        this.target = target;
    }

    @Override
    public final void a(Object resource, c_2 animation) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            if (this.target != null) {
                this.target.a(createScaledBitmap, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
