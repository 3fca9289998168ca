/*
 * Click handler for the red packet button in the publisher chat; it asks the shared
 * RedPacketManager to open a red packet for the chat's target user.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.subscribe.RedPacketManager;

final class PublisherSubscribeClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;

	PublisherSubscribeClickListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RedPacketManager.getInstance().openRedPacket(activity, activity.targetUserId);
	}
}
