/*
 * Passes the first picked image to the certification activity's front-card loader. Any further
 * picked items are ignored.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

import java.util.List;

final class FirstImagePickCallback implements ImagePicker.ImagePickCallback {
    final LiveCertificationActivity activity;

    FirstImagePickCallback(LiveCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked(List<ImageItem> imageItems) {
        // Expects at least one item, because an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        ImageItem item = imageItems.get(0);

        (this.activity).loadFrontCardImage(item);
    }
}
