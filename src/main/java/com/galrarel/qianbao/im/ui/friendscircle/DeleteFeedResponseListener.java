/*
 * After the server confirms a delete, removes the feed from the local store by uuid and announces
 * it with a local broadcast, then closes the waiting dialog with a success toast.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 这个主要是删除消息的监听
 */
final class DeleteFeedResponseListener implements Response.Listener {
    final SnsFragment fragment;
    final String feedUuid;

    DeleteFeedResponseListener(SnsFragment snsFragment, String uuid) {
        this.fragment = snsFragment;
        this.feedUuid = uuid;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        FriendsCircleDao.getInstance().deleteFriendsCircleByUuid(this.feedUuid);
        // Receivers must register for this exact action string, spelling included, and read the
        // uuid from the "feedUuid" extra.
        Intent intent = new Intent("FEED_DELETEED");
        intent.putExtra("feedUuid", this.feedUuid);
        LocalBroadcastManager.getInstance(this.fragment.mContext).sendBroadcast(intent);
        this.fragment.hideWaitingDialog();
        ShowUtils.showToast(this.fragment.mContext, "动态删除成功");
    }
}
