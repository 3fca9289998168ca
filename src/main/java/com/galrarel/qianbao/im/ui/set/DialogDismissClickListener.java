/*
 * Dismisses the given dialog when its view is clicked, after reporting the click to the NBS event
 * tracer.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击关闭 Dialog
 * 
 * 
 */
final class DialogDismissClickListener implements View.OnClickListener {
    final ThirdLoginBindHandler securityHandler;
    final Dialog dialog;

    /**
     * The handler and dialog are stored as given; onClick relies on dialog being non-null.
     */
    DialogDismissClickListener(ThirdLoginBindHandler securityHandler, Dialog dialog) {
        this.securityHandler = securityHandler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
