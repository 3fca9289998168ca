package com.galrarel.qianbao.im.ui.o2o;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * The code was sent: the "get code" link turns into the countdown until a new code may be asked for.
 */
final class SmsCodeResponseListener implements com.android.volley.Response.Listener {

    final AspectantPaymentActivity activity;

    SmsCodeResponseListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        QBStringDataModel dataModel = (QBStringDataModel) response;
        if (dataModel != null && !dataModel.isSuccess()) {
            ShowUtils.showToast(TextUtils.isEmpty(dataModel.getErrorMsg())
                    ? activity.getString(R.string.get_verify_code_failed) : dataModel.getErrorMsg());
            return;
        }
        ShowUtils.showToast(R.string.get_verify_code_success);
        activity.setCountDownVisible(true);
    }
}
