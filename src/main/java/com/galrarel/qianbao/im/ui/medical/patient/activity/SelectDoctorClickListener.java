/*
 * Handles the two controls on the doctor selection screen. The OK button collects the selected
 * doctors and sends the inquiry either to direct submission or to the purchase screen. The
 * free-consultation row toggles a free flag kept as the string tag "true" or "false" on
 * selectDoctorRelatives, which SelectDoctorInfoResponseListener first sets from the server data.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;

final class SelectDoctorClickListener implements View.OnClickListener {
  final MedicalPatientSelectDoctorActivity activity;

  SelectDoctorClickListener(MedicalPatientSelectDoctorActivity selectDoctorActivity) {
    this.activity = selectDoctorActivity;
  }

  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    switch (view.getId()) {
      case R.id.ok_button:
        boolean hasPaidDoctor = false;
        ArrayList<DoctorBriefInfoModel.Data> selectedDoctors = new ArrayList<DoctorBriefInfoModel.Data>();
        int count = activity.doctorAdapter.getCount();

        // Walks every adapter row and notes whether any selected doctor has a positive price; the
        // price is a string parsed as a long, so a non-numeric value throws NumberFormatException.
        for (int position = 0; position < count; ++position) {
          if (activity.doctorAdapter.isSelected(position)) {
            DoctorBriefInfoModel.Data doctor = activity.doctorAdapter.getDoctor(position);
            selectedDoctors.add(doctor);
            if (!hasPaidDoctor && Long.parseLong(doctor.getServicePrice()) > 0L) {
              hasPaidDoctor = true;
            }
          }
        }

        boolean freeInquiry = "true".equals(activity.selectDoctorRelatives.getTag().toString());
        if (freeInquiry || selectedDoctors.size() > 0) {
          // paid doctors go through the purchase screen, otherwise the inquiry is submitted directly
          if (selectedDoctors.size() == 0 || !hasPaidDoctor) {
            MedicalPatientSelectDoctorActivity.submitInquiry(activity, selectedDoctors);
          } else {
            activity.goBuyService(selectedDoctors, freeInquiry);
          }
        } else if (activity.selectDoctorData != null && (activity.selectDoctorData.getLastCount() != 0 || activity.selectDoctorData.getMatchDoctors() != null && activity
                .selectDoctorData.getMatchDoctors().size() != 0)) {
          ShowUtils.showToast("请选择至少一位医生！");
        } else {
          ShowUtils.showToast("今日免费问诊次数已经用完！");
        }

        // The click is reported on every OK path, the toast paths included.
        EventReporter.reportClick("确定按钮");
        break;
      case R.id.system_doctor_relative:
        // The row toggles only while free uses remain; with a last count of 0 a tap changes
        // nothing and reports nothing.
        if (activity.selectDoctorData != null && activity.selectDoctorData.getLastCount() > 0) {
          if ("true".equals(activity.selectDoctorRelatives.getTag().toString())) {
            activity.systemSelectImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_patient_select_doctor_up));
            activity.selectDoctorRelatives.setTag("false");
            EventReporter.reportClick("免费 取消");
          } else {
            activity.systemSelectImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_patient_select_doctor_down));
            activity.selectDoctorRelatives.setTag("true");
            EventReporter.reportClick("点击 复选框_免费");
          }
        }
    }

  }
}
