/*
 * Handles a failed topics request. It stops the waiting and refresh indicators and shows the
 * error. It sends the user to login when the session is invalid, then sets the empty view to state
 * 1, whose button retries from offset 0.
 */
package com.galrarel.qianbao.im.ui.topics;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class TopicsErrorListener implements Response.ErrorListener {
    final TopicsActivity activity;

    TopicsErrorListener(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
        if((error instanceof SessionInvalidError)) {
            this.activity.skipToLoginActivity();
        }

        // This runs even after the login redirect, so the list view still ends in its failed
        // state.
        this.activity.emptyView.setState(1);
    }
}
