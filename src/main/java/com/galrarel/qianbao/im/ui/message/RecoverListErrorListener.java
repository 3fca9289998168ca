/*
 * Handles a failed request for the user's backup details by reusing the recovery list screen's
 * loading label to say the fetch failed, making it visible, and passing the Volley error to
 * Utils.showError.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

/** No backup information could be had. */
final class RecoverListErrorListener implements Response.ErrorListener {
    final ChatMsgRecoverListActivity activity;

    RecoverListErrorListener(ChatMsgRecoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        activity.loadingView.setText("获取备份信息失败");
        activity.loadingView.setVisibility(View.VISIBLE);
        Utils.showError(activity.mContext, error);
    }
}
