package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

/**
 * Opens a date picker preset to the current birth year, month and day.
 */
final class BirthdayClickListener implements View.OnClickListener {
    final MedicalPatientPerfectProfileActivity activity;

    BirthdayClickListener(MedicalPatientPerfectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DatePickerDialog dialog = new DatePickerDialog(activity.mContext, new BirthdayDateSetListener(this), activity.birthYear, activity.birthMonth, activity.birthDay, R.string.choose_birthday);
        dialog.show();
    }
}
