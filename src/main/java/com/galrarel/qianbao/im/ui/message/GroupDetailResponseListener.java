/*
 * Handles the group detail response for the settings screen. The JSON is parsed, a non-null result
 * goes to onGroupDetail on the thread that delivers the response, and the waiting dialog is then
 * hidden on the UI thread.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import org.json.JSONObject;

final class GroupDetailResponseListener implements Response.Listener {
    final GroupChatSettingActivity activity;

    GroupDetailResponseListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object response) {
        GroupDetailResponse detailResponse = ResponseJsonParser.parseGroupDetail((JSONObject) response);
        if (detailResponse != null) {
            GroupChatSettingActivity.onGroupDetail(this.activity, detailResponse);
        }
        // Posted whether or not parsing succeeded, so the dialog closes after any reply.
        this.activity.runOnUiThread(new HideGroupDialogRunnable(this));
    }
}
