/*
 * Handles the exit button on the activity's dialog: after the click is passed to NBSEventTrace,
 * the dialog is dismissed and then exitRoom is called.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PlayBackExitClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackExitClickListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.dialog.dismiss();
        activity.exitRoom();
    }
}
