/*
 * Click handler for the back control of the bind-result dialog: it reports the click to
 * NBSEventTrace and dismisses the dialog without refreshing the activity's status.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 绑定结果对话框的返回：关闭对话框。
 */
final class BindStatusBackListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final Dialog dialog;

    BindStatusBackListener(SecurityPrivacyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
