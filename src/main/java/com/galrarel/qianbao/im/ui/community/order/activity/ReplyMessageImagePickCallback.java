/*
 * Receives the images chosen in the image picker and hands the whole list to
 * ReplyMessageActivity.setSelectedImages. All handling of the new selection is left to the
 * activity.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

import java.util.List;

final class ReplyMessageImagePickCallback implements ImagePicker.ImagePickCallback {
    final ReplyMessageActivity activity;

    ReplyMessageImagePickCallback(ReplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagesPicked(List<ImageItem> items) {
        this.activity.setSelectedImages(items);
    }
}
