package com.galrarel.qianbao.im.ui.message;

/**
 * 设置群信息的响应监听器
 */
final class GroupSettingResponseListener implements com.android.volley.Response.Listener {
  final GroupChatSettingActivity activity;

  GroupSettingResponseListener(GroupChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(com.android.volley.Request res, Object action) {
    // The dialog is hidden before the screen shows the group as the server now keeps it.
    activity.hideWaitingDialog();
    GroupChatSettingActivity.refreshGroupInfo(activity, activity.groupId);
  }
}
