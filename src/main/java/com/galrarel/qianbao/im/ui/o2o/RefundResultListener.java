package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.AspectantRefundResult;
import com.galrarel.qianbao.im.ui.baoquan.RefundFailedDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundSuccessDialog;
import com.galrarel.qianbao.im.ui.baoquan.RefundingDialog;

final class RefundResultListener implements com.android.volley.Response.Listener {

    final AspectantRefundActivity activity;

    RefundResultListener(AspectantRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        RefundingDialog.getRefundingInstance().dismissAllowingStateLoss();
        AspectantRefundResult result = (AspectantRefundResult) response;
        if (result != null && result.isSuccess() && result.getData() != null) {
            RefundSuccessDialog.newInstance(result.getData().getRefundedBaobi(), result.getData().getRefundedBaoquan())
                    .show(activity.getSupportFragmentManager(), RefundSuccessDialog.class.getSimpleName());
        } else {
            String message = result != null && result.getErrorMsg() != null
                    ? result.getErrorMsg() : activity.getString(R.string.refund_failed);
            RefundFailedDialog.newInstance(message)
                    .show(activity.getSupportFragmentManager(), RefundFailedDialog.class.getSimpleName());
        }
    }
}
