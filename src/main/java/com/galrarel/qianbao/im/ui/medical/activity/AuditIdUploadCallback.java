/*
 * Stores the first uploaded picture's URL in the activity's uploadedImages map once the upload
 * ends, keyed by the id of the first existing audit image.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class AuditIdUploadCallback implements PicUploader.UploadCallback {
    final PhotoPickResultListener parent;
    AuditIdUploadCallback(PhotoPickResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPicsReady(List<SharePicEntry> entries) {
        parent.activity.hideWaitingDialog();
        // Only entries.get(0) is read, so the list must be non-empty; with a null or empty
        // auditImages the URL goes under an empty-string key.
        if (parent.activity.auditImages != null && parent.activity.auditImages.size() !=0) {
            parent.activity.uploadedImages.put(parent.activity.auditImages.get(0).getId(), entries.get(0).url);
        } else {
            parent.activity.uploadedImages.put("", entries.get(0).url);
        }
    }
}
