/*
 * Handles the ask button on the profile selection screen, picking the next step from the selected
 * profile and the doctor held on the activity. With no profile it only shows a toast; otherwise it
 * opens doctor selection, the purchase screen or a free inquiry.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AskDoctorClickListener implements View.OnClickListener {
  final MedicalPatientSelectProfileActivity activity;

  AskDoctorClickListener(MedicalPatientSelectProfileActivity selectProfileActivity) {
    activity = selectProfileActivity;
  }

  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    // The profile is set by ProfileAdapterListener.onSelect; until then nothing is launched and no
    // click is reported.
    if (activity.problemModel.getmProfileModel() == null) {
      ShowUtils.showToast("请选择一个档案！");
    } else {
      if (activity.doctorInfoModel == null) {
        MedicalPatientSelectDoctorActivity.launch(activity, activity.problemModel, activity.requestFinish);
      } else {
        // Example: a doctor priced 0 goes straight to the free inquiry, while a price of 30 opens
        // the purchase screen with the requestDone code.
        if (activity.doctorInfoModel.getServicePrice() > 0L) {
          MedicalPatientBuyServiceActivity
              .launchForResult(activity, activity.problemModel, activity.requestDone, activity.doctorInfoModel);
        } else {
          MedicalPatientSelectProfileActivity.startFreeInquiry(activity);
        }
      }

      EventReporter.reportClick("点击提问按钮");
    }
  }
}
