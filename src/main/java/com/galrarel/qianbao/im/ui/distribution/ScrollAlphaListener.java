/*
 * Fades in the detail page's action bar background as the scroll view moves down. It also tells
 * the activity the alpha so the back button can follow.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

final class ScrollAlphaListener implements MoveDistanceScrollView.ScrollViewListener {
    ScrollAlphaListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldx, int oldy) {
        // When Utils.isMX2() is true, the action bar is left unchanged.
        if (!Utils.isMX2()) {
            final int maxAlpha = (int) (DisplayMetricsUtils.dp2px(180.0F) - activity.mActionBar.getHeight());
            // The scroll offset is clamped to 0..maxAlpha and scaled to 0..255. For example, with
            // 540px for 180dp and a 144px bar, maxAlpha is 396, and y=198 gives 198*255/396 = 127.
            // The action bar must be shorter than 180dp so the divisor is positive.
            int alpha = Math.min(Math.max(y, 0), maxAlpha) * 255 / maxAlpha;
            activity.actionBarBackground.setAlpha(alpha);
            activity.updateBackButton(alpha);
        }
    }

    final DistributionDetailBaseActivity activity;
}
