/*
 * Confirming clears group chat history. The group's chat key is built with type 2, its stored body
 * and thread messages are deleted through ChatlistManager, and then a local "clear_msg" broadcast
 * goes out. Cancel and back do nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 清空聊天记录弹出对话框监听器
 */
final class ClearChatDialogListener implements MyPromptDialog.ClickListener {
  final GroupChatSettingActivity activity;

  ClearChatDialogListener(GroupChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void confirmButtonClick(View view) {
    String chatKey = ChatUtil.buildChatKey(activity.groupId, 2, 0);
    ChatlistManager.getInstance().clearBody(chatKey);
    ChatlistManager.getInstance().deleteThreadMsgs(chatKey, 2);
    // The broadcast is sent only after the data is deleted, so receivers that reload find the
    // thread already empty.
    Intent deleteIntent = new Intent("clear_msg");
    LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(deleteIntent);
  }

  @Override
  public final void cancelButtonClick(View view) {
  }

  @Override
  public final void backKeyClick(DialogInterface dialog) {
  }
}
