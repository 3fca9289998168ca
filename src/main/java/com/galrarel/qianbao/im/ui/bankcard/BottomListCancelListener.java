/*
 * Cancel button handler of BottomListDialog. It reports the click to NBSEventTrace, then dismisses
 * the dialog without any condition.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BottomListCancelListener implements View.OnClickListener {
    final BottomListDialog dialog;

    BottomListCancelListener(BottomListDialog bottomListDialog) {
        this.dialog = bottomListDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
