/*
 * Handles a failed consignee-address request on the order confirmation screen. It hides the
 * waiting dialog, shows the error, and calls enableConfirm so the confirm action is usable again.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ConfirmOrderAddressErrorListener implements Response.ErrorListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderAddressErrorListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.enableConfirm();
    }
}
