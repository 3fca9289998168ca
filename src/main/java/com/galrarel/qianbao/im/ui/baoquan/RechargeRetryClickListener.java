/*
 * Click handler for the rescan button of PaidFailedRechargeDialogFragment: it traces the click
 * through NBSEventTrace, then calls onRetry on the listener read at click time, but only when that
 * listener is not null.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RechargeRetryClickListener implements View.OnClickListener {

    RechargeRetryClickListener(PaidFailedRechargeDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidFailedRechargeDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.listener != null) fragment.listener.onRetry();
    }

}
