/*
 * Click handler for the turnover button of PaidDuplicateDialogFragment: it traces the click
 * through NBSEventTrace, then calls onTurnover on the listener read at click time, and does
 * nothing more when that listener is null.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DuplicateDialogClickListener implements View.OnClickListener {

    DuplicateDialogClickListener(PaidDuplicateDialogFragment fragment) {
        this.fragment = fragment;
    }

    final PaidDuplicateDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.listener != null) fragment.listener.onTurnover();
    }

}
