/*
 * Fills the doctor selection screen from the server's doctor info: the price line, the
 * free-consultation text, the free checkbox state and the matched doctor list. The data is stored
 * on selectDoctorData, where SelectDoctorClickListener later reads the last count and the matched
 * doctors. When the data is null the method leaves every view as it is, the waiting dialog
 * included.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.text.SpannableStringBuilder;

import android.text.Spanned;
import android.view.View;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.SelectDoctorInfoModel;

import java.util.List;

final class SelectDoctorInfoResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientSelectDoctorActivity activity;

  SelectDoctorInfoResponseListener(MedicalPatientSelectDoctorActivity selectDoctorActivity) {
    activity = selectDoctorActivity;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    SelectDoctorInfoModel model = (SelectDoctorInfoModel) response;
    activity.selectDoctorData = model.getData();
    if (this.activity.selectDoctorData != null) {
      // The sum starts as a highlighted "￥0"; the span is exclusive at both ends, so the "/次"
      // appended after it stays unstyled.
      SpannableStringBuilder builder = new SpannableStringBuilder("￥0");
      builder.setSpan(activity.highlightSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      activity.sumPriceText.setText(builder);
      activity.sumPriceText.append("/次");
      // User type "0" shows how many free consultations remain today, and the free flag starts on
      // only if that count is above zero; for example a count of 2 ticks the box and sets the tag
      // "true", while a count of 0 sets "false".
      if ("0".equals(activity.selectDoctorData.getUserType())) {
        activity.selectPriceTexts.setText("今天还剩余");
        builder = new SpannableStringBuilder(String.valueOf(activity.selectDoctorData.getLastCount()));
        builder.setSpan(activity.highlightSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.selectPriceTexts.append(builder);
        activity.selectPriceTexts.append("次免费咨询机会");
        if (activity.selectDoctorData.getLastCount() > 0) {
          activity.systemSelectImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_patient_select_doctor_down));
          activity.selectDoctorRelatives.setTag("true");
        } else {
          activity.systemSelectImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_patient_select_doctor_up));
          activity.selectDoctorRelatives.setTag("false");
        }
      } else {
        // Any other user type shows the remaining count and its end date, each highlighted, and
        // always starts with the free flag on, whatever the count.
        activity.selectPriceTexts.setText("免费咨询剩余");
        builder = new SpannableStringBuilder(String.valueOf(activity.selectDoctorData.getLastCount()));
        builder.setSpan(activity.highlightSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.selectPriceTexts.append(builder);
        activity.selectPriceTexts.append("次，截止到");
        SpannableStringBuilder endDateBuilder = new SpannableStringBuilder(activity.selectDoctorData.getEndDate());
        endDateBuilder.setSpan(activity.highlightSpan, 0, endDateBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.selectPriceTexts.append(endDateBuilder);
        activity.selectPriceTexts.append("结束");
        activity.systemSelectImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_patient_select_doctor_down));
        activity.selectDoctorRelatives.setTag("true");
      }

      List<DoctorBriefInfoModel.Data> matchDoctors = activity.selectDoctorData.getMatchDoctors();
      // The adapter is handed the list as it is, null or empty included; only the empty view
      // depends on its size.
      activity.doctorAdapter.setDoctors(matchDoctors);
      if (matchDoctors != null && matchDoctors.size() != 0) {
        // The empty view shows when there are no matched doctors.
        activity.emptyLayout.setVisibility(View.GONE);
      } else {
        activity.emptyLayout.setVisibility(View.VISIBLE);
      }

      // The dialog is hidden only at the end of the non-null branch, after every view has been
      // filled.
      activity.hideWaitingDialog();
    }

  }
}
