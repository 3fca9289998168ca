/*
 * After the server accepts an invite, shows a success toast. It then splits the comma-joined
 * member ids, refreshes the group info and adds those ids to the screen's member list.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 邀请成员的响应监听器
 */
final class InviteMembersResponseListener implements com.android.volley.Response.Listener {
  final GroupChatSettingActivity activity;
  final String members;
  final String groupId;

  InviteMembersResponseListener(GroupChatSettingActivity activity, String members, String groupId) {
    this.activity = activity;
    this.members = members;
    this.groupId = groupId;
  }

  @Override
  public final void onResponse(com.android.volley.Request res, Object action) {
    ShowUtils.showToast(activity.mContext, "邀请成员成功");
    // For example, "a,b" gives ids {a, b}. A single id without commas gives a one-element array.
    String[] ids = members.split(",");
    GroupChatSettingActivity.refreshGroupInfo(activity, groupId);
    GroupChatSettingActivity.addMembers(activity, ids);
  }
}
