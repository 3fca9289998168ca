/*
 * Handles a failed amount update by hiding the waiting dialog and showing the error, both through
 * the parent submit listener's baseActivity. The edit screen stays open.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerEditAmountSubmitErrorListener implements com.android.volley.Response.ErrorListener {

    final SellerEditAmountSubmitListener parent;

    SellerEditAmountSubmitErrorListener(SellerEditAmountSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        parent.baseActivity.hideWaitingDialog();
        Utils.showError(parent.baseActivity, error);
    }
}
