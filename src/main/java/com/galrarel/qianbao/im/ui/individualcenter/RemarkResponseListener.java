/*
 * Handles a successful remark update for RemarkFriendsActivity. It hides the waiting dialog, shows
 * a toast, and writes the new remark to the local store and the application's user info. It then
 * broadcasts REFRESH_LISTVIEW within the app so lists can reload, and closes the activity.
 */
package com.galrarel.qianbao.im.ui.individualcenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class RemarkResponseListener implements Response.Listener {

    final RemarkFriendsActivity activity;

    RemarkResponseListener(RemarkFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request response, Object data) {
        this.activity.hideWaitingDialog();

        ShowUtils.showToast(this.activity.mContext, "修改成功");

        this.activity.remarkManager.updateRemarkName(this.activity.friendJid, this.activity.remarkName);
        QianbaoApplication.getInstance().updateUserInfo(this.activity.friendJid, null, this.activity.remarkName, null);
        LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(new Intent("REFRESH_LISTVIEW"));
        this.activity.finish();
    }
}
