/*
 * Handles a successful create-group response. It closes the waiting dialog, shows a success toast
 * and builds a GroupChatInfo from the returned group object. It then stores that group and the
 * selected friends as its members. Finally it acts on the activity's mode and finishes the
 * activity.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONObject;

final class CreateGroupResponseListener implements Response.Listener {
    final CreateGroupActivity activity;

    CreateGroupResponseListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object obj) {
        JSONObject response = (JSONObject) obj;
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "群创建成功");
        // Group fields are read from the response path data.group.
        JSONObject data = response.optJSONObject("data");
        JSONObject jsonGroupChat = data.optJSONObject("group");
        GroupChatInfo groupChat = new GroupChatInfo();
        groupChat.groupChatThread = jsonGroupChat.optString("thread");
        // A missing id or type falls back to 0; missing string fields become empty strings through
        // optString.
        groupChat.groupChatId = jsonGroupChat.optInt("id", 0);
        groupChat.groupChatAvatar = jsonGroupChat.optString("avatar");
        groupChat.groupChatName = jsonGroupChat.optString("name");
        groupChat.groupChatNickName = jsonGroupChat.optString("nameNick");
        groupChat.groupType = jsonGroupChat.optInt("type", 0);
        // The owner is taken from the current user, not from the response.
        groupChat.owner = HomeUserInfo.getInstance().getUserId();
        activity. groupManager.saveGroupChat(groupChat);
        // The members saved are the friends in activity.selectedFriends, stored against the group
        // just saved.
        activity.saveGroupMember(groupChat, activity.selectedFriends);
        // MODE_CHOOSE returns the new thread to the caller as the activity result instead of
        // opening a chat. The two other named modes open GroupChatActivity, passing the numeric id
        // as a string. Any other mode only finishes.
        if ("MODE_CHOOSE".equals(activity.mode)) {
            Intent intent = new Intent();
            intent.putExtra("thread", groupChat.groupChatThread);
            activity.setResult(Activity.RESULT_OK, intent);
        } else if ("MODE_TRANSLATE_TO_GROUP".equals(activity.mode)) {
            GroupChatActivity.launch(activity,
                    String.valueOf(groupChat.groupChatId), groupChat.groupChatThread, groupChat.groupChatName);
        } else if ("MODE_CREATE_GROUP".equals(activity.mode)) {
            GroupChatActivity.launch(activity,
                    String.valueOf(groupChat.groupChatId), groupChat.groupChatThread, groupChat.groupChatName);
        }
        // Finish runs in every mode, so in MODE_CHOOSE the result set above is what the caller
        // receives.
        activity.finish();
    }
}
