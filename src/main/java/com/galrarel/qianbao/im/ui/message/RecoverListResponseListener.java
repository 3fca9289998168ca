/*
 * Fills the recovery list screen from the backup-details response: the loading label is hidden
 * first, then either shown again with a no-backup message when there is no data object, or the
 * data's fields are copied into the activity and its three text views.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/** The server's backup of this user: its size, time, phone and download address. */
final class RecoverListResponseListener implements Response.Listener {
    final ChatMsgRecoverListActivity activity;

    RecoverListResponseListener(ChatMsgRecoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        activity.loadingView.setVisibility(View.GONE);
        JSONObject data = ((JSONObject) response).optJSONObject("data");
        if (data == null) {
            activity.loadingView.setText("暂无备份");
            activity.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        // A missing url stays null rather than empty text, so the restore button's isEmpty check
        // reports nothing to restore; size, lastTime and phoneName fall back to empty strings.
        activity.downloadUrl = data.optString("url", null);
        activity.size = data.optString("size");
        activity.lastTime = data.optString("lastTime");
        activity.phoneName = data.optString("phoneName");
        activity.sizeView.setText(activity.size);
        activity.lastTimeView.setText(activity.lastTime);
        activity.phoneNameView.setText(activity.phoneName);
    }
}
