package com.galrarel.qianbao.im.ui.o2o;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.AspectantPayResult;
import com.galrarel.qianbao.im.ui.baoquan.PayingDialog;

/**
 * Result of the in-person payment: success opens the receipt; a refusal with shop data opens the
 * out-of-hours or out-of-range result; anything else offers a retry.
 */
final class PaySubmitResponseListener implements com.android.volley.Response.Listener {

    final AspectantPaymentActivity activity;

    PaySubmitResponseListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        PayingDialog.getInstance().dismissAllowingStateLoss();
        AspectantPayResult result = (AspectantPayResult) response;
        if (result == null) {
            AspectantPaymentActivity.showRetryDialog(activity, activity.getString(R.string.pay_failed));
        } else if (result.isSuccess()) {
            AspectantPaymentActivity.showPaySuccess(activity, result);
        } else if (result.getData() != null && !TextUtils.isEmpty(result.getData().getStartTime())) {
            AspectantPaymentActivity.showOutOfBusinessHoursResult(activity, result);
        } else if (result.getData() != null) {
            AspectantPaymentActivity.showOutOfRangeResult(activity, result);
        } else {
            AspectantPaymentActivity.showRetryDialog(activity, TextUtils.isEmpty(result.getErrorMsg())
                    ? activity.getString(R.string.pay_failed) : result.getErrorMsg());
        }
    }
}
