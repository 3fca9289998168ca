/*
 * Resumes the inquiry once its picture has been uploaded: the first uploaded picture goes onto the
 * problem model, and then the doctors captured at construction are sent.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.medical.upload.PicUploader;

import java.util.ArrayList;
import java.util.List;

final class SelectDoctorPicUploadCallback implements PicUploader.UploadCallback {
  final MedicalPatientSelectDoctorActivity activity;
  final ArrayList doctors;

  SelectDoctorPicUploadCallback(MedicalPatientSelectDoctorActivity selectDoctorActivity, ArrayList doctors) {
    activity = selectDoctorActivity;
    this.doctors = doctors;
  }

  @Override
  public final void onPicsReady(List<SharePicEntry> uploaded) {
    // The picture is set first so the problem model already holds it when sendInquiry runs.
    activity.problemModel.setmProblemPic(uploaded.get(0));
    MedicalPatientSelectDoctorActivity.sendInquiry(activity, doctors);
  }
}
