/*
 * Volley error callback for share requests: it hides the waiting dialog, shows the error, and
 * sends the user to the login screen only when the error is a SessionInvalidError. Hiding the
 * dialog first means it does not stay up after the request fails.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 请求错误回调.
 */
final class ShareErrorListener implements Response.ErrorListener {
    final FriendsCircleShareActivity activity;

    ShareErrorListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
