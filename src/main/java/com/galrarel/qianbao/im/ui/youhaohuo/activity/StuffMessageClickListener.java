/*
 * On click, opens StuffMessageActivity with StuffActivity's message list, but only after the
 * activity's messageLoaded flag is set. Before that, the click is traced and otherwise ignored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffMessageClickListener implements View.OnClickListener {
    final StuffActivity activity;

    StuffMessageClickListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.activity.messageLoaded) {
            StuffMessageActivity.start(this.activity, this.activity.messages);
        }
    }
}
