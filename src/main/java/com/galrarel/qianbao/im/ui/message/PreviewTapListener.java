/*
 * Finishes the preview activity held by the pager adapter on a single tap of the photo, ignoring
 * the x and y of the tap.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ChatPicturePreviewActivity.PreviewPagerAdapter holder;

    PreviewTapListener(ChatPicturePreviewActivity.PreviewPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        holder.activity.finish();
    }
}
