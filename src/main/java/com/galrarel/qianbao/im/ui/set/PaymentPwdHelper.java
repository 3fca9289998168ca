/*
 * Sends the request that starts payment-password setup. requestSetTradePwd shows the waiting
 * dialog, builds a PaymentPwdModel request to URL_TO_SET_TRADE_PWD, signs it and adds it to the
 * application's shared request queue. TradePwdResponseListener and TradePwdErrorListener receive
 * the answer, hide the dialog and use the activity field to open the next screen.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.security.PaymentPwdModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

public final class PaymentPwdHelper {

    BaseActivity activity;
    private QianbaoApplication app;

    public PaymentPwdHelper(BaseActivity activity) {
        this.activity = activity;
        this.app = QianbaoApplication.getInstance();
    }

    public final void requestSetTradePwd() {
        activity.showWaitingDialog();
        QBaoJsonRequest request =
                new QBaoJsonRequest<PaymentPwdModel>(1, ServerUrl.URL_TO_SET_TRADE_PWD, PaymentPwdModel.class,
                        new TradePwdResponseListener(this), new TradePwdErrorListener(this));
        // Signs the stored scrypt name joined with the app secret; unlike PhoneBindHelper, no
        // trace-id header is added.
        request.addParams("sign",
                Utils.getSign(UserShareedpreference.getScryptName(activity) + AppConfig.appSecret));
        request.setTag(activity);
        app.getRequestQueue().add(request);
    }
}
