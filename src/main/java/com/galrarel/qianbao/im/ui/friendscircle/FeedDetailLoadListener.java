/*
 * Loads the full feed detail. It parses the response's "data" into a FriendsCircle. A valid result
 * becomes the activity's feed, builds the header and comment views and is cached locally.
 * Otherwise it shows a failure toast and closes the screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONObject;

final class FeedDetailLoadListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;

    FeedDetailLoadListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        activity.hideWaitingDialog();
        JSONObject data = response.optJSONObject("data");
        FriendsCircle feed = ResponseJsonParser.parseFriendsCircle(data, null, null);
        // A null feed or a feed with an empty uuid counts as failure.
        if(feed != null && !TextUtils.isEmpty(feed.feedUuid)){

            // The feed is assigned before setupHeaderAndComments, which builds the views from it.
            activity.feed = feed;
            activity.setupHeaderAndComments();
            // The feed is cached in the database only after the views are set up.
            FriendsCircleDao.getInstance().insertFriendsCircle(feed);
        }else{
            ShowUtils.showToast(activity.mContext, "动态详情获取失败");
            activity.finish();
        }
    }
}
