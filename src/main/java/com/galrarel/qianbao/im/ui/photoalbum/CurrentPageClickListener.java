package com.galrarel.qianbao.im.ui.photoalbum;

import android.view.View;

/** The check button selects or unselects the picture on screen. */
final class CurrentPageClickListener implements View.OnClickListener {
    final PhotoPreviewActivity activity;

    CurrentPageClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleSelection(activity.viewPager.getCurrentItem());
        activity.updateFinishButton();
    }
}
