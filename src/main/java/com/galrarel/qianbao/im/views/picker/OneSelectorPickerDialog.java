/*
 * Wraps a OneSelectorPicker in an AlertDialog; OK passes the picked text to the listener's
 * onDistrictSet, and Cancel only closes the dialog.
 */
package com.galrarel.qianbao.im.views.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A dialog with a {@link OneSelectorPicker}; its confirm button hands the picked text to the
 * {@link OnPickerSetListener}.
 */
public class OneSelectorPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnPickerSetListener {
        void onDistrictSet(OneSelectorPicker picker, String select);
    }

    private final OneSelectorPicker picker;
    private final OnPickerSetListener listener;

    public OneSelectorPickerDialog(Context context, OnPickerSetListener listener, List<String> items, String selected) {
        super(context);
        this.listener = listener;
        picker = new OneSelectorPicker(context);
        // The selected text is matched by equals; with no match, the first item shows.
        picker.setItems(items, selected);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public OneSelectorPicker getPicker() {
        return picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no items getSelected returns null, so OK then reports nothing.
        if (which == BUTTON_POSITIVE && listener != null && picker.getSelected() != null) {
            listener.onDistrictSet(picker, picker.getSelected());
        }
    }
}
