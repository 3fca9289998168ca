/*
 * Removes one picked image from ReplyMessageActivity when its remove control is tapped. The item
 * leaves selectedImages, its thumbnail leaves the layout, the count is refreshed, and the add
 * button comes back if the selection was full.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

final class ReplyMessageImageRemoveClickListener implements View.OnClickListener {
    final ReplyMessageActivity activity;
    final ImageItem item;
    final View view;

    ReplyMessageImageRemoveClickListener(ReplyMessageActivity activity, ImageItem imageItem, View view) {
        this.activity = activity;
        this.item = imageItem;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A full selection had no add button, so it comes back after a removal
        int i = this.activity.selectedImages.size() == ImagePicker.getInstance().getSelectLimit() ? 1 : 0;
        // Fullness must be tested before this removal. For example, with a limit of 9 and 9
        // selected, i is 1; after removing, the size would be 8 and the test would fail.
        this.activity.selectedImages.remove(this.item);
        this.activity.mSelectedImageLayout.removeView(this.view);
        this.activity.updateImageCount();
        if (i != 0) {
            this.activity.addAddButton();
        }
    }
}
