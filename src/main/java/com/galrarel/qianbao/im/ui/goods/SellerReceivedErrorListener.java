/*
 * When a seller-received request fails, this hides the waiting dialog, shows the error message
 * inline in errorMessage, and passes the error to Utils.showError.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerReceivedErrorListener implements com.android.volley.Response.ErrorListener {

    final RefundHelper helper;

    SellerReceivedErrorListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError volleyError) {
        this.helper.activity.hideWaitingDialog();
        this.helper.errorMessage.setVisibility(View.VISIBLE);
        // If the error has no message, the inline view is visible but blank.
        this.helper.errorMessage.setText(volleyError.getMessage());
        Utils.showError(this.helper.activity, volleyError);
    }
}
