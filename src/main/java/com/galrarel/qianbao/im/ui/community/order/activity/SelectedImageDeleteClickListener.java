/*
 * Removes one picked image from the send-goods form. It drops the ImageItem from the activity's
 * selectedImages, removes its thumbnail tile from the row, and updates the count label.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

final class SelectedImageDeleteClickListener implements View.OnClickListener {
    final SendGoodActivity activity;
    final ImageItem item;
    final View view;

    SelectedImageDeleteClickListener(SendGoodActivity activity, ImageItem item, View view) {
        this.activity = activity;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Checked before removing, because a full list shows no plus tile. Example: with a limit
        // of 9 and 9 images, a delete leaves 8 and appends the plus tile again.
        boolean isFull = activity.selectedImages.size() == ImagePicker.getInstance().getSelectLimit();
        activity.selectedImages.remove(item);
        activity.mSelectedImageLayout.removeView(view);
        activity.updateImageCount();
        if (isFull) {
            activity.addAddImageButton();
        }
    }
}
