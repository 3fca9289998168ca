/*
 * Receives request errors on the join screen and posts them to the UI thread inside
 * JoinGroupErrorRunnable, which closes the dialog and reports the failure.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JoinGroupErrorResponseListener implements Response.ErrorListener {
    final JoinGroupChatgActivity activity;

    JoinGroupErrorResponseListener(JoinGroupChatgActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.runOnUiThread(new JoinGroupErrorRunnable(this, error));
    }
}
