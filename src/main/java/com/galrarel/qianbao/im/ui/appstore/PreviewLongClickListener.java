/*
 * Opens the preview activity's operation dialog on a long press and returns true, which consumes
 * the event so no click follows.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;

final class PreviewLongClickListener implements View.OnLongClickListener {
    final AppPicturePreviewActivity.PhotoPagerAdapter owner;

    PreviewLongClickListener(AppPicturePreviewActivity.PhotoPagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.activity.showOperationDialog();
        return true;
    }
}
