/*
 * Applies a join state reply to the message remembered by NotifyItemClickListener by writing the
 * state from data into data1 for that message's thread.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

final class NotifyStateResponseListener implements Response.Listener {
    final GroupNotifyActivity activity;

    NotifyStateResponseListener(GroupNotifyActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object response) {
        JSONObject json = ((JSONObject) response).optJSONObject("data");
        if (json != null && json.has("state")) {
            int isJoined = json.optInt("state");
            // The reply is dropped without a pending message or without data.state. pendingMsg is
            // cleared after use, so a later reply cannot overwrite it.
            if (this.activity.pendingMsg != null) {
                this.activity.chatManager.setData1(this.activity.pendingMsg.thread, isJoined);
                this.activity.pendingMsg = null;
            }
        }
    }
}
