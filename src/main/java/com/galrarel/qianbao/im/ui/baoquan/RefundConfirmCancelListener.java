/*
 * Dismisses the refund confirmation dialog on cancel, after reporting the click to the event
 * tracer; no password or amount is passed on.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RefundConfirmCancelListener implements View.OnClickListener
{
    final RefundConfirmDialog dialog;

    RefundConfirmCancelListener(RefundConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        dialog.getDialog().dismiss();
    }
}
