package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.DatePicker;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

/**
 * Stores the picked date and shows it as year-month-day.
 */
final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener clickListener;

    BirthdayDateSetListener(BirthdayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month stays 0-based in storage and is shown plus one, e.g. year 1990, month 0, day 5
        // gives "1990-01-05" once padded.
        clickListener.activity.birthYear = year;
        clickListener.activity.birthMonth = month;
        clickListener.activity.birthDay = day;
        String birthday = Utils.appendString("-",
                String.valueOf(clickListener.activity.birthYear),
                MedicalPatientPerfectProfileActivity.padDate(String.valueOf(clickListener.activity.birthMonth + 1)),
                MedicalPatientPerfectProfileActivity.padDate(String.valueOf(clickListener.activity.birthDay)));
        clickListener.activity.birthdayText.setText(birthday);
    }
}
