/*
 * Handles the trade flow link on the success dialog: it closes the dialog first, then calls the
 * listener's onTradeFlowClick if one is set.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundSuccessTradeFlowListener implements View.OnClickListener
{
    final RefundSuccessDialog dialog;

    RefundSuccessTradeFlowListener(RefundSuccessDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // Dismissal comes before the callback, so the dialog is already closing when the listener
        // reacts.
        dialog.getDialog().dismiss();
        if (dialog.listener != null)
        {
            dialog.listener.onTradeFlowClick();
        }
    }
}
