/*
 * Stores the picked date on the record screen and shows it as year, month and day text joined by
 * dashes.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.DatePicker;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener parent;

    BirthdayDateSetListener(BirthdayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        this.parent.activity.defaultYear = year;
        // The month is stored as received, so the next dialog reopens on it; only the displayed
        // text adds 1.
        this.parent.activity.birthMonth = monthOfYear;
        this.parent.activity.birthDay = dayOfMonth;
        // Example: year 2001, stored month 2 and day 5 give the parts "2001", formatDatePart("3")
        // and formatDatePart("5"), passed with "-" to Utils.appendString.
        String bday = Utils.appendString("-", String.valueOf(this.parent.activity.defaultYear), PerfectRecordActivity.formatDatePart(String.valueOf(1 + this.parent.activity.birthMonth)), PerfectRecordActivity.formatDatePart(String.valueOf(this.parent.activity.birthDay)));
        this.parent.activity.birthdayText.setText(bday);
    }
}
