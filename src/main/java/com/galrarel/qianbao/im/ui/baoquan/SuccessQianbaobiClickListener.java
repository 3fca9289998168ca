/*
 * Handles the qianbaobi trade-flow link of PaidSuccessDialogFragment: it traces the click,
 * dismisses the dialog, then calls onQianbaobiTradeFlow when a listener is set. getDialog is null
 * when the fragment is not showing as a dialog, so the click must come from the shown dialog.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SuccessQianbaobiClickListener implements View.OnClickListener {

    SuccessQianbaobiClickListener(PaidSuccessDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidSuccessDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.getDialog().dismiss();
        if (fragment.listener != null) fragment.listener.onQianbaobiTradeFlow();
    }

}
