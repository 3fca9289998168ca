/*
 * Keeps only the first picked photo as the inquiry screen's picEntry; any further entries are
 * dropped.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.List;

final class SharePicCallback implements ImageUploadTask.PhotoPickCallback {
    final InquiryActivity activity;

    SharePicCallback(InquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotosPicked(List<SharePicEntry> picEntries) {
        // Needs a non-empty list, since get(0) throws on an empty one.
        this.activity.picEntry = picEntries.get(0);
    }
}
