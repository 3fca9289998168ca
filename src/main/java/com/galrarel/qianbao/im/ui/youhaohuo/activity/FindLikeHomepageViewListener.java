/*
 * Reacts to the scroll thresholds that HomeTitleScrollListener reports for FindLikeActivity. Only
 * the opaque threshold has an effect: reaching it shows the top button and leaving it hides the
 * button again. The title threshold callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;

final class FindLikeHomepageViewListener implements HomeTitleScrollListener.TitleScrollCallback {
    final FindLikeActivity activity;

    FindLikeHomepageViewListener(FindLikeActivity findLikeActivity) {
        this.activity = findLikeActivity;
    }

    @Override
    public final void onTitleThresholdReached() {
    }

    @Override
    public final void onTitleThresholdLeft() {
    }

    @Override
    public final void onOpaqueThresholdReached() {
        this.activity.topButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onOpaqueThresholdLeft() {
        this.activity.topButton.setVisibility(View.GONE);
    }
}
