/*
 * Forwards a click on the ad image to the dialog's listener after reporting the click to the
 * tracing agent; without a listener the click does nothing.
 */
package com.galrarel.qianbao.im.ui.homepage.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdClickListener implements View.OnClickListener {

    final AdDialogFragment dialog;

    AdClickListener(AdDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.dialog.listener != null) {
            this.dialog.listener.onAdClick();
        }
    }

}
