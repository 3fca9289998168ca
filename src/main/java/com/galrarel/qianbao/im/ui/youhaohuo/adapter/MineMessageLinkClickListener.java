/*
 * Reports a tap on a message's link text to the adapter's listener with isLink true, passing the
 * bind-time position and message. The listener is looked up at click time, and a null one is
 * skipped.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

final class MineMessageLinkClickListener implements View.OnClickListener {
    final MineMessageAdapter adapter;
    final int position;
    final MineMessageInfo message;

    MineMessageLinkClickListener(MineMessageAdapter adapter, int position, MineMessageInfo message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.listener != null) {
            adapter.listener.onMessageClick(position, message, true);
        }
    }
}
