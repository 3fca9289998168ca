/*
 * When an agree-return request fails, this hides the waiting dialog and puts the error's message
 * into the helper's inline errorMessage view.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import com.galrarel.qianbao.im.utils.Utils;

final class AgreeReturnErrorListener implements com.android.volley.Response.ErrorListener {

    final RefundHelper helper;

    AgreeReturnErrorListener(RefundHelper refundHelper) {
        this.helper = refundHelper;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError volleyError) {
        this.helper.activity.hideWaitingDialog();
        // The message may be null if the error carries none.
        this.helper.errorMessage.setVisibility(View.VISIBLE);
        this.helper.errorMessage.setText(volleyError.getMessage());
        // The error is reported again through the shared Utils.showError routine, in addition to
        // the inline text.
        Utils.showError(this.helper.activity, volleyError);
    }
}
