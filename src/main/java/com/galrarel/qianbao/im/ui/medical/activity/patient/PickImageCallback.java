/*
 * Receives the pictures picked for an inquiry and keeps only the first entry in the activity's
 * sharePicEntry, replacing any earlier pick.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.List;

final class PickImageCallback implements ImageUploadTask.PhotoPickCallback {
    final MedicalInquiryActivity activity;

    PickImageCallback(MedicalInquiryActivity medicalInquiryActivity) {
        this.activity = medicalInquiryActivity;
    }

    @Override
    public final void onPicsPicked(List<SharePicEntry> list) {
        this.activity.sharePicEntry = list.get(0);
    }
}
