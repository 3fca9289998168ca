/*
 * Error callback for the seller cancel-order request sent by CancelReasonSelectedListener. It
 * closes the waiting dialog that the request opened and passes the Volley error to Utils.showError
 * on the same activity.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelOrderErrorListener implements Response.ErrorListener {

    final CancelReasonSelectedListener parent;

    CancelOrderErrorListener(CancelReasonSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        this.parent.activity.hideWaitingDialog();
        Utils.showError(this.parent.activity, error);
    }
}
