/*
 * Toggles a doctor's selection when a row of the recommendation list is tapped.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.AdapterView;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
  final MedicalPatientSelectDoctorActivity activity;

  DoctorItemClickListener(MedicalPatientSelectDoctorActivity selectDoctorActivity) {
    this.activity = selectDoctorActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
    // List positions count header views but adapter positions do not; with one header, tapped
    // position 3 toggles doctor 2.
    position -= activity.recommendList.getHeaderViewsCount();
    activity.doctorAdapter.toggleSelection(position);
  }
}
