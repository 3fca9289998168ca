/*
 * Click handler for accepting the live protocol. It closes the dialog, stores needShowProtocol as
 * false in the config preferences, then requests opening a live. apply writes in the background,
 * so the request does not wait for disk.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProtocolAgreeListener implements View.OnClickListener {
    final LiveHomeActivity activity;

    ProtocolAgreeListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.protocolDialog.dismiss();
        activity.configPrefs.edit().putBoolean("needShowProtocol", false).apply();
        activity.requestLiveOpen();
    }
}
