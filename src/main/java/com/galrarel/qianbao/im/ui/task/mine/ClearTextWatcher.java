/*
 * Hides and empties MyTaskProgressActivity's error message whenever the watched text changes, so a
 * message set by PayPasswordDialogListener disappears as soon as the user edits the input.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearTextWatcher implements TextWatcher{
    final MyTaskProgressActivity activity;

    ClearTextWatcher(MyTaskProgressActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.errorMessageText.setText("");
        activity.errorMessageText.setVisibility(View.GONE);
    }
}
