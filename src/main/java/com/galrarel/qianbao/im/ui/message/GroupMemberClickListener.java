/*
 * Dispatches taps in the group member grid by the String tag on the tapped view. "+" opens member
 * invite, "-" toggles delete mode, and "" leaves delete mode. Any other tag is a user id: in
 * delete mode it goes to removal, otherwise to that user's profile. deleteMode is shared with
 * memberAdapter, which is refreshed each time the flag changes.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.groups.CreateGroupActivity;

final class GroupMemberClickListener implements View.OnClickListener {
  final GroupChatSettingActivity activity;

  GroupMemberClickListener(GroupChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Every clickable member view must carry a String tag. Another type fails this cast.
    String tag = (String) v.getTag();
    if ("+".equals(tag)) {
      // 点击添加成员
      if (activity.deleteMode) {
        activity.deleteMode = false;
        activity.memberAdapter.notifyDataSetChanged();
      } else {
        Intent i = new Intent(activity, CreateGroupActivity.class);
        i.putExtra("mode", "MODE_ADD_NEW_MEMBER");
        // Joins current member ids and trims the trailing comma. For example, members a and b give
        // "a,b," and then "a,b". An empty list leaves "", which is sent as is.
        String ids = "";
        for (GroupMemberInfo mem : activity.memberList) {
          ids += mem.personInfoItem.userId + ",";
        }
        if (ids.contains(",")) ids = ids.substring(0, ids.length() - 1);
        i.putExtra("userids", ids);
        i.putExtra("gROUP_ID", activity.groupId);
        // Request code 998 marks the result of this add-member screen.
        activity.startActivityForResult(i, 998);
      }
    } else if ("-".equals(tag)) {
      // 点击删除成员
      if (activity.deleteMode) {
        activity.deleteMode = false;
        activity.memberAdapter.notifyDataSetChanged();
      } else {
        activity.deleteMode = true;
        activity.memberAdapter.notifyDataSetChanged();
      }
    } else if ("".equals(tag)) {
      // A tap on an empty tag only leaves delete mode, and does nothing outside it.
      if (activity.deleteMode) {
        activity.deleteMode = false;
        activity.memberAdapter.notifyDataSetChanged();
      }
    } else {
      // In delete mode a tap on one's own entry shows a toast; another member's opens the member
      // list, where the owner removes them.
      if (activity.deleteMode) {
        String ownId = HomeUserInfo.getInstance().getUserId();
        if (tag.equals(ownId)) {
          Toast.makeText(activity.mContext, "不许移除自己", Toast.LENGTH_SHORT).show();
        } else {
          new InviteMemberClickListener(activity.handler).onClick(v);
        }
      } else {
        // 进入详情
        SnsUserActivity.launchWithSource(activity.mContext, tag, FriendAddSource.CHAT);
      }
    }
  }
}
