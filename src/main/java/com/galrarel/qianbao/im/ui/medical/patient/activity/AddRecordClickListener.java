/*
 * Handles the add-record button on the profile selection screen: it opens the new-profile form for
 * the owning activity and then logs a click event.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class AddRecordClickListener implements View.OnClickListener {
  final MedicalPatientSelectProfileActivity activity;

  AddRecordClickListener(MedicalPatientSelectProfileActivity selectProfileActivity) {
    activity = selectProfileActivity;
  }

  @Override
  public final void onClick(View view) {
    // The view goes to NBSEventTrace before the form opens, as in the other click handlers here.
    NBSEventTrace.onClickEvent(view);
    MedicalPatientSelectProfileActivity.openNewProfileForm(activity);
    EventReporter.reportClick("点击添加新档案");
  }
}
