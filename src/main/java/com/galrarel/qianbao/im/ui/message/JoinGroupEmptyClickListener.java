/*
 * Click listener for the join screen that only records the click event. It takes the handler, but
 * no other action follows the tap.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinGroupEmptyClickListener implements View.OnClickListener {
    final JoinGroupChatgActivity.JoinGroupHandler handler;

    JoinGroupEmptyClickListener(JoinGroupChatgActivity.JoinGroupHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
