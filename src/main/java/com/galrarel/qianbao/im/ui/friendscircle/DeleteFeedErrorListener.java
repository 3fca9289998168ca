/*
 * Handles a failed feed-delete request: closes the waiting dialog, shows the error and, when the
 * session is no longer valid, sends the user to the login screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class DeleteFeedErrorListener implements Response.ErrorListener {
    final SnsFragment fragment;

    DeleteFeedErrorListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // The dialog is closed first so it does not stay on screen behind the error or the login
        // redirect.
        this.fragment.hideWaitingDialog();
        Utils.showError(this.fragment.mContext, error);
        if(error instanceof SessionInvalidError) {
            this.fragment.skipToLoginActivity();
        }

    }
}
