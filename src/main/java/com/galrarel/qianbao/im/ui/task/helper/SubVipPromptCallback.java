/*
 * Links the trade password dialog to TaskHelperSubVipActivity by handing each confirmed password
 * to its static requestSubscription method.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.TextView;

import com.galrarel.qianbao.im.ui.task.dialog.TradePwdDialog;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Forwards the dialog input to the activity
 */
final class SubVipPromptCallback implements TradePwdDialog.PwdCallback {
    final TaskHelperSubVipActivity activity;

    SubVipPromptCallback(TaskHelperSubVipActivity taskHelperSubVipActivity) {
        this.activity = taskHelperSubVipActivity;
    }

    @Override
    public final void onPasswordConfirmed(String password, TextView errorView, MyPromptDialog promptDialog) {
        // The dialog's own error view and dialog are passed on unchanged with the password, so the
        // request can report back into that dialog.
        TaskHelperSubVipActivity.requestSubscription(activity, password, errorView, promptDialog);
    }
}
