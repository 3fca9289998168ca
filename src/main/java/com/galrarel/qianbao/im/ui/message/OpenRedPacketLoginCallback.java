/*
 * Login callback used before opening a red packet in a chat: it shows the activity's waiting
 * dialog when login starts and hides it when login finishes, success or not. On success it opens
 * the packet through ChatActivity's static fetch helper with the service URL returned by the
 * login.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;

import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class OpenRedPacketLoginCallback implements SubProjectLogin.LoginStateListener {
	final ChatActivity activity;
	final ChatRedPacketMsg message;
	final boolean directOpen = true;

	OpenRedPacketLoginCallback(ChatActivity activity,
			ChatRedPacketMsg message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
		if (success) {
			// 直接打开红包, 否则进入红包网页
			if (directOpen) {
				ChatActivity.fetchOpenRedPacket(activity, message,
						login.getServiceUrl());
			} else {
				Intent intent = new Intent(activity.mContext,
						RedPacketHtmlActivity.class);
				intent.putExtra("url",
						login.getServiceUrl());
				activity.startActivity(intent);
			}
		}
		// Kept outside the success check so a failed login does not leave the dialog showing.
		activity.hideWaitingDialog();
	}

	@Override
	public void onPrepareLogin(SubProjectLogin login) {
		activity.showWaitingDialog();
	}
}
