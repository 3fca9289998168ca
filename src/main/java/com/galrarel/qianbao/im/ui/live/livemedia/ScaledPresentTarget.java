package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.h.a.c_2;
import com.a.a.h.b.g;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

/**
 * Saves the unscaled network bitmap as the present icon, then forwards a scaled square copy; any
 * exception is only logged.
 */
final class ScaledPresentTarget extends g {

    final int size;

    final Context context;

    final PresentEntity entity;

    final g target;

    ScaledPresentTarget(int size, Context context, PresentEntity presentEntity, g target) {
        this.size = size;
        this.context = context;
        this.entity = presentEntity;
        this.target = target;
    }

    @Override
    public final void a(Object resource, c_2 animation) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            PresentStorage.savePresentIcon(this.context, bitmap, this.entity);
            if (this.target != null) {
                this.target.a(createScaledBitmap, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
