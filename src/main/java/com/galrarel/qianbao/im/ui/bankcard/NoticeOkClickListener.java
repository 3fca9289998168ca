/*
 * OK button handler of NoticeDialog. It reports the click and runs the OnOkListener if one is set.
 * It then dismisses when dismissOnClick holds, so the listener still sees the dialog open.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NoticeOkClickListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeOkClickListener(NoticeDialog noticeDialog) {
        this.dialog = noticeDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.dialog.onOkListener != null) {
            this.dialog.onOkListener.onOk();
        }
        if (this.dialog.dismissOnClick) {
            this.dialog.dismiss();
        }
    }
}
