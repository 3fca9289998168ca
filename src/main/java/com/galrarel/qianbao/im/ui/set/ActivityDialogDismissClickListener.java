/*
 * Dismisses the dialog passed at construction when the attached view is clicked, after reporting
 * the click to the NBS event tracer.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭当前 Dialog 的事件
 * 
 * 
 */
final class ActivityDialogDismissClickListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final Dialog dialog;

    /**
     * Both arguments are stored as given; a null dialog would fail only at click time, inside
     * dismiss.
     */
    ActivityDialogDismissClickListener(SecurityPrivacyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
