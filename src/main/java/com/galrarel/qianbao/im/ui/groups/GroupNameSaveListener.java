package com.galrarel.qianbao.im.ui.groups;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.logic.group.GroupChatDao;

/**
 * Success handler for a group rename request: it dismisses the waiting dialog, stores the new name
 * in the local group table, and finishes the edit screen, returning the name under
 * "groupChatName".
 */
final class GroupNameSaveListener implements com.android.volley.Response.Listener {
    final EditGroupNameActivity activity;
    final String groupName;

    GroupNameSaveListener(final EditGroupNameActivity activity, final String groupName) {
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object result) {
        activity.hideWaitingDialog();
        // The numeric groupId is turned into a string by concatenation because the DAO takes a
        // string key.
        GroupChatDao.getInstance().updateGroupName(activity.groupId + "", groupName);
        Intent intent = new Intent();
        intent.putExtra("groupChatName", groupName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
