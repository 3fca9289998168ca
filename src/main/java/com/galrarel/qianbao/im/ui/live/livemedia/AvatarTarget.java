/*
 * Glide bitmap target for a live present icon fetched from its remote URL. When the bitmap arrives
 * it is first written to local storage through PresentStorage.saveLivePresentIcon and then shown
 * in the ImageView, so later loads can use the saved file.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrarel.qianbao.im.model.live.LivePresentBean;

final class AvatarTarget extends SimpleTarget {

    final Context context;

    final LivePresentBean bean;

    final ImageView imageView;

    AvatarTarget(Context context, LivePresentBean livePresentBean, ImageView imageView) {
        this.context = context;
        this.bean = livePresentBean;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap bitmap = (Bitmap) resource;
        PresentStorage.saveLivePresentIcon(this.context, bitmap, this.bean);
        this.imageView.setImageBitmap(bitmap);
    }
}
