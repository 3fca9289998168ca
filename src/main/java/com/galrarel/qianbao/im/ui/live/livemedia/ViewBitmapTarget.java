package com.galrarel.qianbao.im.ui.live.livemedia;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.h.a.c_2;
import com.a.a.h.b.g;

/**
 * Shows a bitmap loaded from the local cache without saving it again.
 */
final class ViewBitmapTarget extends g {

    final ImageView imageView;

    ViewBitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a(Object resource, c_2 animation) {
        this.imageView.setImageBitmap((Bitmap) resource);
    }
}
