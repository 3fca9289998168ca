package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Failure callback for the agree-to-refund request; it shows the error inline and through the
 * shared error handler.
 */
final class AgreeRefundErrorListener implements com.android.volley.u.a_2 {

    final RefundHelper helper;

    AgreeRefundErrorListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab volleyError) {
        this.helper.activity.hideWaitingDialog();
        // 0 is View.VISIBLE.
        this.helper.errorMessage.setVisibility(0);
        this.helper.errorMessage.setText(volleyError.getMessage());
        Utils.showError(this.helper.activity, volleyError);
    }
}
