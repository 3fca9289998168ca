/*
 * Starts SMS code checking when tapped, but only while the flow is at step 1; on any other step
 * the tap is ignored.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdatePasswordStepOneClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordStepOneClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.step == 1) {
            UpdatePasswordActivity.verifySmsCode(this.activity);
        }
    }
}
