/*
 * Handles a failed request started from AddFriendActivity: it closes the waiting dialog, shows the
 * error, and sends the user to the login screen when the session is no longer valid.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class AddFriendErrorListener implements Response.ErrorListener {
    final AddFriendActivity activity;

    AddFriendErrorListener(AddFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        // Only a SessionInvalidError leads to login; any other error just leaves the message
        // shown.
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }

}
