/*
 * The success handler for deleting a feed. It removes the feed with the stored uuid from the local
 * friends-circle database and broadcasts "FEED_DELETEED" locally with that uuid. It then hides the
 * waiting dialog and shows a toast that the post was deleted.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SnsUserDeleteFeedResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;
    final String feedUuid;

    SnsUserDeleteFeedResponseListener(SnsUserActivity activity, String feedUuid) {
        this.activity = activity;
        this.feedUuid = feedUuid;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // The local row goes before the broadcast, so receivers that reload from the database no
        // longer find it.
        FriendsCircleDao.getInstance().deleteFriendsCircleByUuid(feedUuid);
        // Receivers must register for this action string exactly as spelled here.
        Intent intent = new Intent("FEED_DELETEED");
        intent.putExtra("feedUuid", feedUuid);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "动态删除成功");
    }
}
