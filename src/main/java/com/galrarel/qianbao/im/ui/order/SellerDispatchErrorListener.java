/*
 * Handles a failed dispatch request by hiding the waiting dialog and showing the error. It
 * re-enables nothing and leaves the screen open.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerDispatchErrorListener implements Response.ErrorListener {

    final SellerDispatchActivity activity;

    SellerDispatchErrorListener(SellerDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
