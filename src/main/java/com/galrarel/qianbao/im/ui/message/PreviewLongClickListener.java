/*
 * Opens the picture operation dialog on a long press in the preview.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

final class PreviewLongClickListener implements View.OnLongClickListener {
    final ChatPicturePreviewActivity.PreviewPagerAdapter holder;

    PreviewLongClickListener(ChatPicturePreviewActivity.PreviewPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.activity.showOperateDialog();
        // Returning true consumes the press so no normal click follows.
        return true;
    }
}
