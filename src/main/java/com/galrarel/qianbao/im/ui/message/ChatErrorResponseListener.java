/*
 * Volley error listener for chat requests. It dismisses the waiting dialog first, so a failed
 * request does not leave it on screen, then reports the error through Utils.showError with the
 * activity's context.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class ChatErrorResponseListener implements Response.ErrorListener {
    final ChatActivity activity;
    ChatErrorResponseListener(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Request<?> request,
            final VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
