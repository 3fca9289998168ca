/*
 * Shows StuffActivity's top icon once the opaque threshold reported by HomeTitleScrollListener is
 * reached, and hides the icon when that threshold is left. Title threshold events are ignored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;

final class StuffHomepageViewListener implements HomeTitleScrollListener.TitleScrollCallback {
    final StuffActivity activity;

    StuffHomepageViewListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onTitleThresholdReached() {
    }

    @Override
    public final void onTitleThresholdLeft() {
    }

    @Override
    public final void onOpaqueThresholdReached() {
        this.activity.topIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onOpaqueThresholdLeft() {
        this.activity.topIcon.setVisibility(View.GONE);
    }
}
