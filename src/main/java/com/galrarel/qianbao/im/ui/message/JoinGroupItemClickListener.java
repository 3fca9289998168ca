/*
 * Click listener for detail rows on the join screen. It keeps the handler and row item but only
 * records the click event, so tapping these rows changes nothing else.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinGroupItemClickListener implements View.OnClickListener {
    final ChatSettingActivity.DetailSettingItem item;
    final JoinGroupChatgActivity.JoinGroupHandler handler;

    JoinGroupItemClickListener(JoinGroupChatgActivity.JoinGroupHandler handler, ChatSettingActivity.DetailSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
