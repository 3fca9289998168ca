/*
 * Failure path for the topic list request: closes the waiting dialog, reports the error, empties
 * the top topic view and redirects to login on an invalid session.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class FeedListErrorListener implements Response.ErrorListener {
    final SnsFragment fragment;

    FeedListErrorListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.fragment.hideWaitingDialog();
        Utils.showError(this.fragment.mContext, error);
        // Passing null gives the same view state as a successful response that had no "data"
        // object.
        this.fragment.topTopicView.setData(null);
        if(error instanceof SessionInvalidError) {
            this.fragment.skipToLoginActivity();
        }

    }
}
