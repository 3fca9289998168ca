/*
 * On a successful delete, removes the feed row from the local database, broadcasts FEED_DELETEED
 * with the feed uuid to local receivers, then closes the waiting dialog and confirms with a toast.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class TopicDeleteFeedResponseListener implements com.android.volley.Response.Listener {

    final String feedUuid;
    final SnsTopicFeedActivity activity;

    TopicDeleteFeedResponseListener(SnsTopicFeedActivity activity, String feedUuid) {
        this.activity = activity;
        this.feedUuid = feedUuid;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // The database delete finishes before the broadcast goes out, so receivers are told only
        // after the row is gone.
        FriendsCircleDao.getInstance().deleteFriendsCircleByUuid(feedUuid);
        Intent intent = new Intent("FEED_DELETEED");
        intent.putExtra("feedUuid", feedUuid);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "动态删除成功");
    }
}
