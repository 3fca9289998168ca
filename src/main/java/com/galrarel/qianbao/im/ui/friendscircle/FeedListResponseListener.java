/*
 * Parses the topics from a successful response's "data" object and hands them to the fragment's
 * top topic view.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

final class FeedListResponseListener implements Response.Listener {
    final SnsFragment fragment;

    FeedListResponseListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        JSONObject json = (JSONObject)response;
        JSONObject data = json.optJSONObject("data");
        ArrayList topics = null;
        // JSONObject.NULL.equals is true for a Java null, so a missing or non-object "data" leaves
        // topics null and the view receives null, as on error.
        if(!JSONObject.NULL.equals(data)) {
            topics = ResponseJsonParser.parseTopics(data);
        }

        this.fragment.topTopicView.setData(topics);
    }
}
