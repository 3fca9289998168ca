/*
 * Keeps the activity's selection map in step with one patient row's check box. Checking the box
 * stores the row position mapped to that patient's user id, and unchecking removes the position.
 * Each row gets its own listener with its position and patient.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.CompoundButton;

import com.galrarel.qianbao.im.model.medical.doctor.PatientModel;

final class MyPatientsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final MyPatientsActivity.PatientAdapter owner;
    final int position;
    final PatientModel patient;

    MyPatientsCheckChangeListener(MyPatientsActivity.PatientAdapter owner, int position, PatientModel patient) {
        this.owner = owner;
        this.position = position;
        this.patient = patient;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.owner.activity.selectedPatients.put(this.position, this.patient.getUserId());
        } else {
            this.owner.activity.selectedPatients.remove(Integer.valueOf(this.position));
        }
    }
}
