/*
 * Closes the picture preview when the photo view reports a single tap, wherever the tap lands; the
 * tap coordinates are ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.views.photoalbum.PhotoViewAttacher;

final class PreviewTapCloseListener implements PhotoViewAttacher.OnViewTapListener {
    final ChatPicturePreviewActivity.PreviewPagerAdapter holder;

    PreviewTapCloseListener(ChatPicturePreviewActivity.PreviewPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        holder.activity.finish();
    }
}
