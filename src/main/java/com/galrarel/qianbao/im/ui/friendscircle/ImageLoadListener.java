/*
 * Bitmap loader callback for the topic header image. Each completed load is shown in the ImageView
 * and also handed to the activity as the header background, and the other two callbacks do
 * nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

// 圈子话题详情页加载头部背景完成的监听器
final class ImageLoadListener implements com.android.bitmapfun.h {

    final SnsTopicFeedActivity activity;

    ImageLoadListener(SnsTopicFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        SnsTopicFeedActivity.setHeaderBackground(activity, bitmap);
    }

    // 加载头部背景完成
    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean flag) {
        imageView.setImageDrawable(drawable);
        // The cast expects the loader to deliver a BitmapDrawable; any other drawable type throws
        // here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap background;
        // When flag is true the header background gets null, even though the ImageView still shows
        // the drawable.
        if (flag)
            background = null;
        else
            background = bitmap;
        SnsTopicFeedActivity.setHeaderBackground(activity, background);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(ImageView imageView) {
    }
}
