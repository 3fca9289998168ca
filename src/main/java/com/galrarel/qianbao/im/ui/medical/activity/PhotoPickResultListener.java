/*
 * Receives the pictures picked for one request code and starts their upload: every pick is added
 * to pendingEntries, then code 2 keeps the first entry as headShareEntry and code 3 as
 * certificateShareEntry, each uploading with its own callback that stores the returned URL.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class PhotoPickResultListener implements ImageUploadTask.PhotoPickCallback {
    final int requestCode;
    final MedicalPersonalPhotoActivity activity;
    PhotoPickResultListener(MedicalPersonalPhotoActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
    
    @Override
    public final void onPicsPicked(List<SharePicEntry> entries) {
        activity.pendingEntries.addAll(entries);
        if (requestCode == 2) {
            activity.headShareEntry = entries.get(0);
            // Only this branch shows the waiting dialog; both upload callbacks hide it when they
            // run.
            activity.showWaitingDialog();
            PicUploader uploader = new PicUploader(this.activity);
            uploader.startUpload(entries, new AuditIdUploadCallback(this));
        } else if (requestCode == 3) {
            activity.certificateShareEntry = entries.get(0);
            PicUploader uploader = new PicUploader(activity);
            uploader.startUpload(entries, new SecondAuditUploadCallback(this));
        }
    }
}
