/*
 * Receives the date picked in the birthday dialog, stores its three parts back on the profile
 * activity and writes them into the birthday text view as a dash-joined string with the month and
 * day zero-padded.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.DatePicker;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener listener;

    BirthdayDateSetListener(BirthdayClickListener birthdayClickListener) {
        this.listener = birthdayClickListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The raw picker values are stored so the next dialog opens on this date, and the string
        // below is built from these stored fields, not from the parameters; picking 5 March gives
        // month 2, which becomes "3" before padding.
        this.listener.activity.birthYear = year;
        this.listener.activity.birthMonth = month;
        this.listener.activity.birthDay = dayOfMonth;
        // month is zero-based, hence the + 1
        String appendString = Utils.appendString("-", String.valueOf(this.listener.activity.birthYear), MedicalPerfectProfileActivity.padZero(String.valueOf(this.listener.activity.birthMonth + 1)), MedicalPerfectProfileActivity.padZero(String.valueOf(this.listener.activity.birthDay)));
        this.listener.activity.birthdayText.setText(appendString);
    }
}
