/*
 * Runs after the server confirms a feed deletion. It hides the waiting dialog and removes the feed
 * from the local database by uuid. It then shows a success toast and sends the FEED_DELETEED local
 * broadcast with the feed uuid for listening screens.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FeedDeleteSuccessListener implements com.android.volley.Response.Listener {
    final SnsDetailActivity activity;
    /**
     * Uuid captured when the request was made; both the database delete and the broadcast use it.
     */
    final String feedUuid;

    FeedDeleteSuccessListener(SnsDetailActivity activity, String feedUuid){
        this.activity = activity;
        this.feedUuid = feedUuid;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        activity.hideWaitingDialog();

        FriendsCircleDao.getInstance().deleteFriendsCircleByUuid(feedUuid);
        ShowUtils.showToast(activity.mContext, "动态删除成功");

        Intent broadcast = new Intent("FEED_DELETEED");
        broadcast.putExtra("feedUuid", feedUuid);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(broadcast);
    }
}
