/*
 * Click handler for the rescan button of PaidFailedDialogFragment: it traces the click through
 * NBSEventTrace, then calls onRetry on the listener read at click time, and skips the call when
 * that listener is null.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FailedDialogClickListener implements View.OnClickListener {

    FailedDialogClickListener(PaidFailedDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidFailedDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.listener != null) fragment.listener.onRetry();
    }

}
