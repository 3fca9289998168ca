/*
 * Fades the title bar in as the list scrolls. It keeps a running scroll offset and maps it to an
 * alpha from 0 to 255 across the distance between the banner height and the title-bar height.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.support.v7.widget.RecyclerView;

final class LifeServiceScrollListener extends RecyclerView.OnScrollListener {
    final LifeServiceActivity activity;

    LifeServiceScrollListener(LifeServiceActivity lifeServiceActivity) {
        this.activity = lifeServiceActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView reports only the change for each callback, so the offset is the running sum
        // of every dy.
        activity.scrollOffset += dy;
        if (dy != 0) {
            int alpha;

            // 按滚动距离在 fadeStart..fadeEnd 区间内换算标题栏透明度(0-255)
            alpha = Math.min(Math.max(activity.scrollOffset, 0), activity.bannerHeight - activity.titleBarHeight) * 255 / (activity.bannerHeight - activity.titleBarHeight);
            // Redrawing is skipped when the alpha has not changed. Example: with a banner of 600
            // and a title bar of 100, an offset of 250 gives 250*255/500 = 127. An offset of -30
            // clamps to 0, and 900 clamps to 500, giving 255.
            if (activity.titleAlpha != alpha) {
                activity.actionBarDrawable.setAlpha(alpha);
                activity.mTitleTv.setAlpha(((float) alpha) / 255.0f);
                activity.titleAlpha = alpha;
            }
        }
    }
}
