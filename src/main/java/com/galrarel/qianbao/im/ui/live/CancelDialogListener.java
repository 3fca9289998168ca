/*
 * Click handler that passes the click to event tracing, then closes the activity's storage dialog
 * and does nothing else.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CancelDialogListener implements View.OnClickListener {
    final LiveHomeActivity activity;

    CancelDialogListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.storageDialog.dismiss();
    }
}
