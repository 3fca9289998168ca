package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

/**
 * Once the problem picture is uploaded, keeps the uploaded entry and submits the record.
 */
final class PicUploadListener implements PicUploader.UploadCallback {

    final MedicalPerfectProfileActivity activity;

    PicUploadListener(MedicalPerfectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicsReady(List<SharePicEntry> pics) {
        activity.sharePicEntry = pics.get(0);
        activity.submitRecord();
    }
}
