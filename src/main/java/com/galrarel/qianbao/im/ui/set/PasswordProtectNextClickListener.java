/*
 * Advances the password protect steps. Step 1 must pass validation before moving on, step 2
 * submits after validation instead of moving, and any other step moves forward directly.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 密码保护下一步的事件
 * 
 * 
 */
final class PasswordProtectNextClickListener implements android.view.View.OnClickListener {
    final SetPasswordProtectActivity activity;

    PasswordProtectNextClickListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Example: on step 1 a failed validateStepOne returns early, while a pass falls through to
        // goToStep with 2.
        if (activity.currentStep == 1) {
            if (!SetPasswordProtectActivity.validateStepOne(activity)) {
                return;
            }
        } else if (activity.currentStep == 2) {
            if (SetPasswordProtectActivity.validateStepTwo(activity)) {
                SetPasswordProtectActivity.submitStepTwo(activity);
            }
            // Step 2 never advances from here, whether or not validation passes.
            return;
        }
        SetPasswordProtectActivity.goToStep(activity, activity.currentStep + 1);
    }
}
