/*
 * Stores the uploaded URL of the second audit picture in the activity's uploadedImages map once
 * its upload completes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class SecondAuditUploadCallback implements PicUploader.UploadCallback {
    final PhotoPickResultListener parent;
    SecondAuditUploadCallback(PhotoPickResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPicsReady(List<SharePicEntry> entries) {
        parent.activity.hideWaitingDialog();
        // The second image's id is used only when exactly two audit images exist; with one, three
        // or more, the URL goes under an empty-string key.
        if (parent.activity.auditImages.size() == 2) {
            parent.activity.uploadedImages.put(parent.activity.auditImages.get(1).getId(), entries
                    .get(0).url);
        } else {
            parent.activity.uploadedImages.put("", entries.get(0).url);
        }
    }
}
