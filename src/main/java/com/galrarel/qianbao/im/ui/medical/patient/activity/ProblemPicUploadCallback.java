/*
 * Stores the picked picture on the quick inquiry's problem model when the photo pick finishes.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.ImageUploadTask;

import java.util.List;

final class ProblemPicUploadCallback implements ImageUploadTask.PhotoPickCallback {
  final MedicalPatientQuickInquiryActivity activity;

  ProblemPicUploadCallback(MedicalPatientQuickInquiryActivity inquiryActivity) {
    this.activity = inquiryActivity;
  }

  @Override
  public final void onPicsPicked(List<SharePicEntry> pics) {
    // Only the first entry is kept, and the list must hold at least one, since get(0) on an empty
    // list throws.
    activity.problemModel.setmProblemPic(pics.get(0));
  }
}
