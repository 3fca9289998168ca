/*
 * Wraps a DatePicker in an AlertDialog with OK and Cancel buttons. The picker starts at the given
 * date with no change listener, and only OK passes the wheels' date to the callback; Cancel has no
 * click listener and just closes the dialog.
 */
package com.galrarel.qianbao.im.views.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a {@link DatePicker}; its confirm button hands the picked date (month zero-based)
 * to the {@link OnDateSetListener}.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callBack;

    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        this.callBack = callBack;
        datePicker = new DatePicker(context);
        // No change listener: moves made while the dialog is open are not reported, and the
        // callback sees the date only on OK.
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /** Same, with the dialog title from a string resource. */
    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, int titleResId) {
        this(context, callBack, year, monthOfYear, dayOfMonth);
        setTitle(titleResId);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is handled, and a null callback makes OK simply close the
        // dialog.
        if (which == BUTTON_POSITIVE && callBack != null) {
            datePicker.clearFocus();
            callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
