/*
 * Click handler that only closes the activity's tip dialog; unlike the refresh variant, it leaves
 * the pager untouched.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissDialogListener implements View.OnClickListener {
    final LiveHomeActivity activity;

    DismissDialogListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.tipDialog.dismiss();
    }
}
