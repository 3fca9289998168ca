/*
 * Handles the group detail response for the join screen the same way as the settings screen.
 * Parsed JSON goes to GroupChatSettingActivity.onGroupDetail when not null, and the waiting dialog
 * is then hidden on the UI thread.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import org.json.JSONObject;

final class JoinGroupDetailResponseListener implements Response.Listener {
    final JoinGroupChatgActivity activity;

    JoinGroupDetailResponseListener(JoinGroupChatgActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object response) {
        GroupDetailResponse detailResponse = ResponseJsonParser.parseGroupDetail((JSONObject) response);
        if (detailResponse != null) {
            GroupChatSettingActivity.onGroupDetail(this.activity, detailResponse);
        }
        // Posted whether or not parsing succeeded, so a bad reply still closes the dialog.
        this.activity.runOnUiThread(new JoinGroupHideDialogRunnable(this));
    }
}
