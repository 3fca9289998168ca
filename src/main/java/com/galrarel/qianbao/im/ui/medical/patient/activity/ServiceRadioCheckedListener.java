/*
 * Switches the service screen's list between the current and history adapters when the radio
 * selection changes, then reloads the inquiries.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class ServiceRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final MedicalPatientServiceActivity activity;

  ServiceRadioCheckedListener(MedicalPatientServiceActivity serviceActivity) {
    activity = serviceActivity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    boolean currentChecked;
    // Any id other than cur_service_radio selects history, so a newly added radio button would
    // show history unless it is handled here.
    if (checkedId == R.id.cur_service_radio) currentChecked = true;
        else currentChecked = false;

    if (currentChecked) activity.listView.setAdapter(activity.currentAdapter);
        else activity.listView.setAdapter(activity.historyAdapter);

    // The reload is called after the adapter swap, on every selection change.
    MedicalPatientServiceActivity.loadInquiries(activity, true);
  }
}
