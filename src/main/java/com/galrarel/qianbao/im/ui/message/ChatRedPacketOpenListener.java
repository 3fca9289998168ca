/*
 * Handles the server reply to opening a red packet in a chat. It closes the waiting dialog, and
 * when the reply carries a non-empty URL it records that URL on the message, refreshes the adapter
 * row, saves the message body and opens the packet page.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.model.redpacket.OpenRedPacketItem;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

// 打开红包成功
final class ChatRedPacketOpenListener implements com.android.volley.Response.Listener {
	final ChatActivity activity;
	final ChatRedPacketMsg msg;
	
	ChatRedPacketOpenListener(ChatActivity activity, ChatRedPacketMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		OpenRedPacketItem openRedPacketItem = (OpenRedPacketItem) response;
		// The dialog is hidden before any checks, so it also closes when the reply is null or has
		// no URL.
		activity.hideWaitingDialog();
		if (openRedPacketItem != null) {
			String redUrl = null;
			if(openRedPacketItem.getData() != null){
				redUrl = openRedPacketItem.getData().getUrl();
			}
			if(!TextUtils.isEmpty(redUrl)){

				// The URL is set before updateMsgBody so that the saved body includes it.
				msg.url = redUrl;
				activity.chatAdapter.updateRedPacketPassword(msg.msgPacketId, redUrl);
				ChatlistManager.getInstance().updateMsgBody(msg);
				Intent intent = new Intent(activity.mContext, RedPacketHtmlActivity.class);
				intent.putExtra("url", redUrl);
				activity.startActivity(intent);
			}
		}
	}
}
