/*
 * Glide target for a barrage view's avatar image. A loaded drawable is shown in the avatar as soon
 * as it is ready, and a failed load puts the default live avatar there instead.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.graphics.drawable.Drawable;

import com.galrarel.qianbao.R;

final class BarrageAvatarTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final BarrageView barrageView;

    BarrageAvatarTarget(BarrageView barrageView, int width, int height) {
        super(width, height);
        this.barrageView = barrageView;
    }

    @Override
    public final void onResourceReady(Object model, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {

        // Glide hands the decoded resource in as the first argument, and it is cast to a bitmap
        // drawable before being set.
        com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable drawable = (com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) model;
        barrageView.avatarView.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        barrageView.avatarView.setImageResource(R.drawable.live_default_avatar);
    }
}
