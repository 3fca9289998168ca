/*
 * Handles a successful topics reply. It parses the "data" object into Topics and either replaces
 * or extends the activity's list, depending on the offset the request used. It then refreshes the
 * adapter and sets the empty view to state 2 when no topics remain.
 */
package com.galrarel.qianbao.im.ui.topics;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.model.topics.Topics;

import java.util.ArrayList;

import org.json.JSONObject;

final class TopicsResponseListener implements Response.Listener {
    final TopicsActivity activity;
    final long requestOffset;

    TopicsResponseListener(TopicsActivity activity, long requestOffset) {
        this.activity = activity;
        this.requestOffset = requestOffset;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        JSONObject json = (JSONObject)response;
        // Through the activity's override, this also completes the pull-to-refresh before parsing
        // starts.
        this.activity.hideWaitingDialog();
        ArrayList<Topics> parsed = ResponseJsonParser.parseTopics(json.optJSONObject("data"));
        // offset 0 means a fresh load, so the old list is replaced
        if(this.requestOffset == 0) {
            this.activity.topics.clear();
        }

        this.activity.topics.addAll(parsed);
        this.activity.adapter.notifyDataSetChanged();
        // This is checked after merging, so an empty later page leaves the existing rows in place.
        // State 2 is set only when the list as a whole is empty.
        if(this.activity.topics.size() == 0) {
            this.activity.emptyView.setState(2);
        }
    }
}
