/*
 * Finishes the preview activity when a view tap is reported, ignoring the view and the tap
 * position, just as PreviewTapFinishListener does.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final AppPicturePreviewActivity.PhotoPagerAdapter owner;

    PreviewTapListener(AppPicturePreviewActivity.PhotoPagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.owner.activity.finish();
    }
}
