package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.ImageView;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

/**
 * A picked certificate picture is uploaded at once; the upload callback stores its url in the
 * slot of the tapped image view.
 */
final class CertificatePicCallback implements ImageUploadTask.PhotoPickCallback {

    final CertificateActivity activity;
    final ImageView imageView;

    CertificatePicCallback(CertificateActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onPicsPicked(List<SharePicEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        activity.showWaitingDialog();
        new PicUploader(activity).startUpload(entries, new CertificateImageUploadCallback(this));
    }
}
