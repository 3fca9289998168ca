/*
 * Handles taps on switch-type rows of the join screen. Only kind 12 acts, opening EncodeActivity
 * with the activity's context, groupId and the TEXT_TYPE string. Unlike the settings screen, kind
 * 11 is not handled here.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.scan.EncodeActivity;

final class JoinGroupQrClickListener implements View.OnClickListener {
    final ChatSettingActivity.SwitchSettingItem item;
    final JoinGroupChatgActivity.JoinGroupHandler handler;

    JoinGroupQrClickListener(JoinGroupChatgActivity.JoinGroupHandler handler, ChatSettingActivity.SwitchSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.item.kind == 12) {
            EncodeActivity.startGroupEncode(this.handler.activity.mContext, this.handler.activity.groupId, "TEXT_TYPE");
        }
    }
}
