/*
 * Reports a failed join request from the notify screen: the waiting dialog is hidden and the error
 * shown.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class JoinGroupErrorListener implements Response.ErrorListener {
    final GroupNotifyActivity activity;
    final String threadId;

    JoinGroupErrorListener(GroupNotifyActivity activity, String threadId) {
        this.activity = activity;
        this.threadId = threadId;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.mContext, error);
        // Only a BusinessError writes 0 into data1 for threadId; other errors leave the stored
        // state unchanged.
        if (error instanceof com.android.volley.BusinessError) {
            this.activity.chatManager.setData1(this.threadId, 0);
        }
    }
}
