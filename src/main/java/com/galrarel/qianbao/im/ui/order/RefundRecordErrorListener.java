/*
 * Handles a failed record request: it hides the waiting dialog, shows the error and opens login on
 * a SessionInvalidError. In every case, that one included, it then sets the empty layout to state
 * 3.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;
import com.android.volley.VolleyError;

final class RefundRecordErrorListener implements com.android.volley.Response.ErrorListener {

    final RefundRecordActivity activity;

    RefundRecordErrorListener(RefundRecordActivity act) {
        activity = act;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError volleyerror) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, volleyerror);
        if(volleyerror instanceof SessionInvalidError){
            activity.skipToLoginActivity();
            
        }
        activity.emptyLayout.setState(3);
    }
}
