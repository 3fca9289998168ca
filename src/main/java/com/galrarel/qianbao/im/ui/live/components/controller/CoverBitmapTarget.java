/*
 * Glide target for the cover the user picks: it receives a bitmap, shows the cover panel instead
 * of the empty one, keeps the bitmap on the controller for the later upload and then calls
 * PublishController.startLocationTask.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 获取封面显示，压缩成为目标大小，开始更新显示并上传。
 * 
 */
final class CoverBitmapTarget extends SimpleTarget {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    CoverBitmapTarget(PublishController controller) {
        // Asks Glide for a 640 by 640 result, so the bitmap kept in coverBitmap comes at the
        // requested size.
        super(640, 640);
        this.controller = controller;
    }

    @Override
    public final void onResourceReady(Object bitmap, GlideAnimation transition) {
        controller.ll_no_cover.setVisibility(View.GONE);
        controller.rl_has_cover.setVisibility(View.VISIBLE);
        controller.coverBitmap = (Bitmap) bitmap;
        controller.iv_cover.setImageBitmap((Bitmap) bitmap);
        PublishController.startLocationTask(controller);
    }
}
