/*
 * Opens the selected-image preview for one thumbnail of ReplyMessageActivity, starting at that
 * image's place in the activity's current selection.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.imagePicker.ui.activity.SelectedImagePreviewActivity;

final class ReplyMessageImagePreviewClickListener implements View.OnClickListener {
    final ReplyMessageActivity activity;
    final ImageItem item;

    ReplyMessageImagePreviewClickListener(ReplyMessageActivity activity, ImageItem imageItem) {
        this.activity = activity;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The index is looked up at click time rather than stored, so it stays right after earlier
        // images are removed; an item no longer in the list gives -1.
        SelectedImagePreviewActivity.start(this.activity, this.activity.selectedImages, this.activity.selectedImages.indexOf(this.item));
    }
}
