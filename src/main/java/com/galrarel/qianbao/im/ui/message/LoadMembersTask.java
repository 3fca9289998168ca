/*
 * Reads the group's members from memberDao into activity.memberList, shows them and sends empty
 * message 7 to the activity's handler. A null result leaves the screen as it was and sends
 * nothing.
 */
package com.galrarel.qianbao.im.ui.message;

/**
 * 加载成员后显示加载出来的成员
 */
final class LoadMembersTask implements Runnable {
  final GroupChatSettingActivity activity;

  LoadMembersTask(GroupChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.memberList = activity.memberDao.getGroupMembers(activity.groupId);
    if (activity.memberList != null) {
      GroupChatSettingActivity.showMembers(activity, activity.memberList);
      activity.handler.sendEmptyMessage(7);
    }
  }
}
