/*
 * Opens a date picker seeded with the profile activity's stored birth year, month and day, so
 * reopening it shows the last chosen date; the choice comes back through a BirthdayDateSetListener
 * that holds this listener.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

final class BirthdayClickListener implements View.OnClickListener {
    final MedicalPerfectProfileActivity activity;

    BirthdayClickListener(MedicalPerfectProfileActivity medicalPerfectProfileActivity) {
        this.activity = medicalPerfectProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        new DatePickerDialog(this.activity.mContext, new BirthdayDateSetListener(this), this.activity.birthYear, this.activity.birthMonth, this.activity.birthDay, R.string.choose_birthday).show();
    }
}
