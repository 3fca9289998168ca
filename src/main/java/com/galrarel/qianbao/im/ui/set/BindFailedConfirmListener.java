/*
 * Click handler for the confirm button of the bind-failed dialog: the click goes to NBSEventTrace,
 * then the dialog is dismissed, and unlike the bind-status confirm no refresh follows.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 绑定失败对话框的“我知道了”：关闭对话框。
 */
final class BindFailedConfirmListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final Dialog dialog;

    BindFailedConfirmListener(SecurityPrivacyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
