/*
 * Sends the navigation button to the submit action that matches activityType: 0 sets a password, 1
 * binds a phone, and 2 resets a password. Any other value does nothing.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdatePasswordNavClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordNavClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.activityType == 0) {
            UpdatePasswordActivity.submitSetPassword(this.activity);
        } else if (this.activity.activityType == 1) {
            UpdatePasswordActivity.submitBindPhone(this.activity);
        } else if (this.activity.activityType == 2) {
            UpdatePasswordActivity.submitResetPassword(this.activity);
        }
    }
}
