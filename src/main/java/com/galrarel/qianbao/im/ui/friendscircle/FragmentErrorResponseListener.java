/*
 * Generic failure handler for fragment requests that show a waiting dialog: closes the dialog,
 * shows the error, and sends the user to login when the error is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * volley请求失败的监听
 */
final class FragmentErrorResponseListener implements Response.ErrorListener {
    final SnsFragment fragment;

    FragmentErrorResponseListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.fragment.hideWaitingDialog();
        Utils.showError(this.fragment.mContext, error);
        // Other errors leave the user on the current screen.
        if(error instanceof SessionInvalidError) {
            this.fragment.skipToLoginActivity();
        }

    }
}
