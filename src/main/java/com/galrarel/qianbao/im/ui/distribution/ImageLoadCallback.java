/*
 * Applies the results of the detail cover image loads to the detail activity. Loaded images go to
 * detailImage and bagImage, and the bitmap is blurred into the background. One overload puts the
 * repeat cover background on a view, and one does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

final class ImageLoadCallback implements com.android.bitmapfun.h {
    ImageLoadCallback(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean fromCache) {
        //获取图片bitmap
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        activity.detailImage.setImageDrawable(drawable);

        // When there is a bitmap, the background copy and the blur are updated; when there is
        // none, the drawable also goes to the passed imageView.
        if (bitmap != null) {
            activity.bagImage.setImageDrawable(drawable);
            activity.blurBackground(bitmap);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void a(ImageView v, Bitmap bitmap) {
        // Here the bitmap is given directly, so it goes only to bagImage and the blur, and
        // detailImage is left unchanged.
        activity.bagImage.setImageBitmap(bitmap);
        activity.blurBackground(bitmap);
    }

    @Override
    public final void a(ImageView imageView) {
        imageView.setImageResource(R.drawable.task_detail_cover_bg_repeat);
    }

    @Override
    public final void a() {
    }

    final DistributionDetailBaseActivity activity;
}
