/*
 * Glide target for a cover that is already online: when the bitmap arrives it swaps the empty
 * panel for the cover panel and shows the image in iv_cover.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 线上地址加载成功后，更新界面显示
 *
 */
final class CoverImageTarget extends SimpleTarget {
    /**
     * {@link CoverResponseListener} itself.
     */
    final CoverResponseListener parent;

    CoverImageTarget(CoverResponseListener parent) {
        this.parent = parent;
    }

    /**
     * Unlike CoverBitmapTarget, nothing is stored in coverBitmap here, so this path does not lead
     * to an upload.
     */
    @Override
    public final void onResourceReady(Object bitmap, GlideAnimation transition) {
        parent.controller.ll_no_cover.setVisibility(View.GONE);
        parent.controller.rl_has_cover.setVisibility(View.VISIBLE);
        parent.controller.iv_cover.setImageBitmap((Bitmap) bitmap);
    }
}
