/*
 * Opens the question picker when clicked while the activity is on step 0; on any other step the
 * click is traced but has no further effect.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 密码保护第一步的事件
 * 
 * 
 */
final class PasswordProtectFirstStepClickListener implements android.view.View.OnClickListener {
    final SetPasswordProtectActivity activity;

    PasswordProtectFirstStepClickListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.currentStep == 0) {
            SetPasswordProtectActivity.showQuestionPicker(activity);
        }
    }
}
