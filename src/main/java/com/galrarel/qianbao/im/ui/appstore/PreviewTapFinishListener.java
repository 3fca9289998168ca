/*
 * Finishes the preview activity when a view tap is reported; the tapped view and the coordinates
 * are ignored.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PreviewTapFinishListener implements PhotoViewAttacher.OnViewTapListener {

    final AppPicturePreviewActivity.PhotoPagerAdapter owner;

    PreviewTapFinishListener(AppPicturePreviewActivity.PhotoPagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.owner.activity.finish();
    }
}
