/*
 * Success handler for a nickname change: it hides the waiting dialog, records the nickname for the
 * current user in the group's local data, and finishes the editor, returning the value under
 * "groupChatNickName".
 */
package com.galrarel.qianbao.im.ui.groups;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class NickNameSaveListener implements com.android.volley.Response.Listener {
    final EditGroupNickNameActivity activity;
    final String nickName;

    NickNameSaveListener(final EditGroupNickNameActivity activity, final String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object result) {
        activity.hideWaitingDialog();
        // The update is keyed by both the group id and the signed-in user's id, so only this
        // member's nickname in this group changes.
        GroupChatDao.getInstance().updateNickName(activity.groupId + "", HomeUserInfo.getInstance().getUserId(), nickName);
        Intent intent = new Intent();
        intent.putExtra("groupChatNickName", nickName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
