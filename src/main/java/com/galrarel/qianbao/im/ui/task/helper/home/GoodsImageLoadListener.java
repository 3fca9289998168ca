/*
 * Image-load callbacks for the DistributionGoodsActivity cover. A loaded image goes to the detail
 * and background views and drives the blurred backdrop. The single-ImageView callback puts a
 * repeating placeholder on the given view.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

/**
 * 商品图片加载监听
 */
final class GoodsImageLoadListener implements com.android.bitmapfun.h {
    final DistributionGoodsActivity activity;

    GoodsImageLoadListener(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean isImmediately) {
        // The cast requires a BitmapDrawable. When its bitmap is null, the blur and background are
        // skipped and the drawable is set on the passed view instead.
        Bitmap coverBitmap = ((BitmapDrawable) drawable).getBitmap();
        activity.detailImage.setImageDrawable(drawable);
        if (coverBitmap != null) {
            activity.bagImage.setImageDrawable(drawable);
            activity.setBlurredBackground(coverBitmap);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        // A ready bitmap updates only the background view and the blurred backdrop, not
        // detailImage.
        activity.bagImage.setImageBitmap(bitmap);
        activity.setBlurredBackground(bitmap);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(ImageView imageView) {
        imageView.setImageResource(R.drawable.task_detail_cover_bg_repeat);
    }
}
