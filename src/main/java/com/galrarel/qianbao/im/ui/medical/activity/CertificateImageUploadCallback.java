/*
 * Puts a finished certificate upload into the activity's auditImages array at the slot of the
 * tapped image view, then refreshes the tip layout.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.medical.doctor.AuditImage;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.List;

final class CertificateImageUploadCallback implements PicUploader.UploadCallback {
    final CertificatePicCallback parent;
    CertificateImageUploadCallback(CertificatePicCallback certificatePicCallback){parent = certificatePicCallback;}
    @Override
    public final void onPicsReady(List<SharePicEntry> entries) {
        int index = 0;
        parent.activity.hideWaitingDialog();
        SharePicEntry entry = entries.get(0);
        // Maps the view to a slot: certificate_img_2 gives 1, certificate_img_3 gives 2, and any
        // other view keeps 0.
        switch (parent.imageView.getId()) {
        case R.id.certificate_img_2:
            index = 1;
            break;
        case R.id.certificate_img_3:
            index = 2;
            break;
        }
        // An existing image keeps its id and gets the new URL; otherwise a new one with an empty
        // id takes the slot, as when one image is known and img_2 (index 1) is tapped, since 1 > 1
        // is false.
        if (parent.activity.auditImageList.size() > index) {
            parent.activity.auditImages[index].setUrl(entry.url);
        } else {
            AuditImage auditImage = new AuditImage();
            auditImage.setId("");
            auditImage.setUrl(entry.url);
            parent.activity.auditImages[index] = auditImage;
        }
        // The upload calls back on its own thread; the tip is a view of the screen.
        parent.activity.runOnUiThread(() -> CertificateActivity.refreshTipLayout(parent.activity));
    }
}
