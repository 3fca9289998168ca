/*
 * After the server accepts a notification setting, hides the waiting dialog and stores the value
 * through GroupChatDao. It copies the value into groupInfo and into notifySetting's value and
 * label, then refreshes memberAdapter.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.logic.group.GroupChatDao;

/**
 * 设置群组信息的接收通知
 */
final class MsgNotifyResponseListener implements com.android.volley.Response.Listener {
  final GroupChatSettingActivity activity;
  final String groupId;
  final int notifyValue;

  MsgNotifyResponseListener(GroupChatSettingActivity activity, String groupId, int notifyValue) {
    this.activity = activity;
    this.groupId = groupId;
    this.notifyValue = notifyValue;
  }

  @Override
  public final void onResponse(com.android.volley.Request res, Object action) {
    activity.hideWaitingDialog();
    GroupChatDao.getInstance().updateNotify(groupId, notifyValue);
    activity.groupInfo.msgNotify = notifyValue;
    activity.notifySetting.value = notifyValue;
    // The label is derived from the same value before the refresh, so the list redraws with
    // matching value and text.
    activity.notifySetting.text = GroupChatSettingActivity.getNotifyText(activity, notifyValue);
    activity.memberAdapter.notifyDataSetChanged();
  }
}
