/*
 * Opens a date picker seeded with the record screen's stored year, month and day; the chosen date
 * comes back through BirthdayDateSetListener, which writes it into those same activity fields.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

final class BirthdayClickListener implements View.OnClickListener {
    final PerfectRecordActivity activity;

    BirthdayClickListener(PerfectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A new dialog is built on each tap, so it reopens on the last date picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity.mContext, new BirthdayDateSetListener(this), activity.defaultYear, activity.birthMonth, activity.birthDay, R.string.choose_birthday);
        datePickerDialog.show();
    }
}
