/*
 * Click handler for the confirm button of the bind-result dialog; the click is reported to
 * NBSEventTrace before anything else.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 绑定结果对话框的确认：关闭对话框并刷新绑定状态。
 */
final class BindStatusConfirmListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final Dialog dialog;

    BindStatusConfirmListener(SecurityPrivacyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        // The refresh runs only on confirm; the back listener for this dialog just dismisses.
        activity.refreshStatus();
    }
}
