/*
 * Once the profile pictures are uploaded, calls the activity's submitRecord; the list of uploaded
 * entries is ignored, so the upload only has to finish before the record is submitted.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class ProfileUploadCallback implements PicUploader.UploadCallback {
    final MedicalPerfectProfileActivity activity;

    ProfileUploadCallback(MedicalPerfectProfileActivity medicalPerfectProfileActivity) {
        this.activity = medicalPerfectProfileActivity;
    }

    @Override
    public final void onPicsReady(List<SharePicEntry> list) {
        this.activity.submitRecord();
    }
}
