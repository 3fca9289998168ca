/*
 * Dismisses the owning payment confirmation dialog when its cancel button is clicked, after
 * reporting the click to the event tracer, without calling the dialog's listener.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PayConfirmCancelListener implements View.OnClickListener
{
    final PayConfirmDialog dialog;

    PayConfirmCancelListener(PayConfirmDialog dialog)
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
