/*
 * Fades in the DistributionGoodsActivity action bar background and title as the page scrolls. This
 * is skipped entirely when Utils.isMX2 returns true.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

/**
 * 滚动监听
 */
final class GoodsScrollListener implements MoveDistanceScrollView.ScrollViewListener {
    final DistributionGoodsActivity activity;

    GoodsScrollListener(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        if (!Utils.isMX2()) {
            // Calculate the scroll upper bound
            final int scrollUpperBound = (int) (DisplayMetricsUtils.dp2px(180) - activity.mActionBar.getHeight());
            // scrollY is clamped to 0..bound and scaled to 0..255 with integer math. For example,
            // a bound of 300 px and scrollY 150 give 150*255/300 = 127; scrolling past the bound
            // keeps alpha at 255.
            final int alpha = Math.min(Math.max(scrollY, 0), scrollUpperBound) * 255 / scrollUpperBound;
            // Update title bar transparency
            activity.actionBarBackground.setAlpha(alpha);
            DistributionGoodsActivity.applyTitleAlpha(activity, alpha);
        }
    }
}
