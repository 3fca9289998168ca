/*
 * Drives the image upload step of ReplyMessageActivity. A waiting dialog shows while the upload
 * runs. On success, the uploaded file names become comma-separated URLs under bucketUrl, which are
 * stored in replyRequest.pictureUrl before the reply is submitted.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.util.ImageUploader;
import com.galrarel.qianbao.im.utils.LogX;

import java.util.List;

final class ReplyMessageUploadCallback implements ImageUploader.ImageUploadCallback {
    final ReplyMessageActivity activity;

    ReplyMessageUploadCallback(ReplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadStarted() {
        this.activity.showWaitingDialog();
    }

    @Override
    public final void onUploadSucceeded(List<String> list) {
        this.activity.hideWaitingDialog();
        // A list that CollectionUtils2 reports as empty leaves pictureUrl unchanged and submits
        // nothing.
        if (!CollectionUtils2.isEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            for (String uploadFileName : list) {
                LogX.getInstance().e("ReplyMessageActivity", "uploadUrl:" + uploadFileName);
                // A slash is added only when bucketUrl lacks one. For example, base "b/" or "b"
                // with name "x.jpg" both give "b/x.jpg".
                String uploadUrl = this.activity.bucketUrl.endsWith("/") ? this.activity.bucketUrl + uploadFileName : this.activity.bucketUrl + "/" + uploadFileName;
                // Commas go between entries, never before the first.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(uploadUrl);
            }
            this.activity.replyRequest.pictureUrl = sb.toString();
            this.activity.submitReply();
        }
    }

    @Override
    public final void onUploadFailed() {
        // On failure only the dialog is hidden; no reply is submitted.
        this.activity.hideWaitingDialog();
    }
}
