/*
 * Starts the chat message recovery download when tapped, but only while the device is on Wi-Fi; on
 * any other connection the tap has no effect here.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RecoverMsgClickListener implements View.OnClickListener {
    final ChatMsgRecoverProcessActivity activity;

    RecoverMsgClickListener(ChatMsgRecoverProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (ChatMsgRecoverProcessActivity.isWifiConnected(activity))
            activity.startDownloadService();
    }
}
