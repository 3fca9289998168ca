/*
 * Handles the confirm dialog for clearing one chat's history. Confirming clears the conversation
 * body and deletes the thread's messages of the type derived from the thread id. It then
 * broadcasts clear_msg locally. Cancel and back do nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ClearChatHistoryDialogListener implements MyPromptDialog.ClickListener {
	final SingleChatSettingActivity activity;
	ClearChatHistoryDialogListener(final SingleChatSettingActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void confirmButtonClick(final View v) {
		// 清空聊天记录
		ChatlistManager.getInstance().clearBody(activity.threadId);
		// 删除该会话中指定类型的消息
		ChatlistManager.getInstance().deleteThreadMsgs(
				activity.threadId, ChatUtil.getChatType(activity.threadId));
		// 发送清空消息广播
		Intent intent = new Intent("clear_msg");
		// LocalBroadcastManager delivers the intent only inside this app process, to receivers
		// registered for clear_msg.
		LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
	}
    
	@Override
	public final void cancelButtonClick(final View v) { }
  
    @Override
    public final void backKeyClick(final DialogInterface dialog) { }
}
