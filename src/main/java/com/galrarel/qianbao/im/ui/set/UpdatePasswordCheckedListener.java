/*
 * Shows or hides the password text as the toggle changes, by passing the checked state to
 * UpdatePasswordActivity.showPassword.
 */
package com.galrarel.qianbao.im.ui.set;

import android.widget.CompoundButton;

final class UpdatePasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordCheckedListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UpdatePasswordActivity.showPassword(this.activity, isChecked);
    }
}
