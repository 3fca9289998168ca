package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;

/**
 * Once the list is scrolled past the title, the "back to top" button shows.
 */
final class StuffTitleScrollCallback implements HomeTitleScrollListener.TitleScrollCallback {

    final StuffActivity activity;

    StuffTitleScrollCallback(StuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleThresholdReached() {
        activity.topIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTitleThresholdLeft() {
        activity.topIcon.setVisibility(View.GONE);
    }

    @Override
    public void onOpaqueThresholdReached() {
    }

    @Override
    public void onOpaqueThresholdLeft() {
    }
}
