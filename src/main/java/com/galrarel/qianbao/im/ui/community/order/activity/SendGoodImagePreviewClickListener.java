/*
 * Opens the selected-image preview for one thumbnail of SendGoodActivity, starting at that image's
 * place in the activity's current selection.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.imagePicker.ui.activity.SelectedImagePreviewActivity;

final class SendGoodImagePreviewClickListener implements View.OnClickListener {
    final SendGoodActivity activity;
    final ImageItem item;

    SendGoodImagePreviewClickListener(SendGoodActivity activity, ImageItem imageItem) {
        this.activity = activity;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The index is looked up at click time, so it stays right after other images are removed;
        // an item no longer in the list gives -1.
        SelectedImagePreviewActivity.start(this.activity, this.activity.selectedImages, this.activity.selectedImages.indexOf(this.item));
    }
}
