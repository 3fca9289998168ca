/*
 * Receives the images chosen in the image picker and passes the whole list to
 * SendGoodActivity.onImagesPicked. All handling of the selection is left to the activity.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

import java.util.List;

final class SendGoodImagePickCallback implements ImagePicker.ImagePickCallback {
    final SendGoodActivity activity;

    SendGoodImagePickCallback(SendGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagesPicked(List<ImageItem> items) {
        this.activity.onImagesPicked(items);
    }
}
