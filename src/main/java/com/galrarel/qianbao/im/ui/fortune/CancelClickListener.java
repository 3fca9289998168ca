/*
 * Cancels the disagree dialog from its cancel button. Cancelling, unlike dismissing, also fires
 * any cancel listener set on the dialog.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CancelClickListener implements View.OnClickListener {
    final SellerDisagreeDialog dialog;

    CancelClickListener(SellerDisagreeDialog sellerDisagreeDialog) {
        this.dialog = sellerDisagreeDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // If there is no dialog, the tap is ignored instead of failing.
        if (this.dialog.getDialog() != null) {
            this.dialog.getDialog().cancel();
        }
    }
}
