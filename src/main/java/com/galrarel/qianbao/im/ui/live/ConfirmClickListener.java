/*
 * On click, dismisses the push activity's permission dialog and then leaves the room through
 * exitRoom. This way the dialog is closed before the room teardown starts.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmClickListener implements View.OnClickListener {
    final PushStreamActivity activity;

    ConfirmClickListener(PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event tracer first.
        NBSEventTrace.onClickEvent(v);
        (this.activity).permissionDialog.dismiss();
        (this.activity).exitRoom();
    }
}
