package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.baoquan.RefundFailedDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundingDialog;

final class RefundErrorListener implements com.android.volley.Response.ErrorListener {

    final AspectantRefundActivity activity;

    RefundErrorListener(AspectantRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        RefundingDialog.getRefundingInstance().dismissAllowingStateLoss();
        String message = error != null && error.getMessage() != null
                ? error.getMessage() : activity.getString(R.string.refund_failed);
        RefundFailedDialog.newInstance(message)
                .show(activity.getSupportFragmentManager(), RefundFailedDialog.class.getSimpleName());
    }
}
