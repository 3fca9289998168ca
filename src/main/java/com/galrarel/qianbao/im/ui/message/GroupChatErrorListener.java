/*
 * Receives request errors for the group settings screen and posts them, wrapped in
 * GroupChatErrorRunnable, to the UI thread, where the waiting dialog is hidden and the error
 * shown.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GroupChatErrorListener implements Response.ErrorListener {
    final GroupChatSettingActivity activity;

    GroupChatErrorListener(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.runOnUiThread(new GroupChatErrorRunnable(this, error));
    }
}
