/*
 * Handles a click on the bound view by closing the certification activity's dialog and then
 * finishing the activity. The dialog is dismissed before finish so it is not left attached to a
 * closing activity.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CertCloseClickListener implements View.OnClickListener {
    final LiveCertificationActivity activity;

    CertCloseClickListener(LiveCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event tracer before doing any work.
        NBSEventTrace.onClickEvent(v);
        (this.activity).dialog.dismiss();
        (this.activity).finish();
    }
}
