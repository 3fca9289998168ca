/*
 * Retries loading inquiries from the service screen's empty view; the no-data and load-failure
 * buttons both call loadInquiries with the flag true, the same call ServiceRadioCheckedListener
 * makes after switching lists.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class ServiceEmptyViewClickListener implements EmptyViewLayout.ButtonClickListener {
  final MedicalPatientServiceActivity activity;

  ServiceEmptyViewClickListener(MedicalPatientServiceActivity serviceActivity) {
    activity = serviceActivity;
  }

  @Override
  public final void noDataClickListener(View view) {
    MedicalPatientServiceActivity.loadInquiries(activity, true);
  }

  @Override
  public final void loadFailClickListener(View view) {
    MedicalPatientServiceActivity.loadInquiries(activity, true);
  }
}
