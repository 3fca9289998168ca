/*
 * Forwards a tap on the disagree dialog's confirm button to the callback that the dialog's owner
 * assigned.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmClickListener implements View.OnClickListener {
    final SellerDisagreeDialog dialog;

    ConfirmClickListener(SellerDisagreeDialog sellerDisagreeDialog) {
        this.dialog = sellerDisagreeDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The callback is a public field set from outside and may be null, in which case the tap
        // does nothing. Either way the dialog is not closed here.
        if (this.dialog.callback != null) {
            this.dialog.callback.onConfirm();
        }
    }
}
