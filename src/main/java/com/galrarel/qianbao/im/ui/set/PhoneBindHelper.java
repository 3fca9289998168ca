/*
 * Builds and queues the signed bind-mobile requests, and holds the mode state that their listeners
 * read. requestToPhoneBind goes to URL_TO_BIND_MOBILE_NEW with the ToPhoneBind listeners, and
 * requestPhoneBind goes to URL_TO_BIND_MOBILE with the PhoneBind listeners. startBindWithType and
 * startSetProtectBind set checkType and one mode flag before sending, because the listeners read
 * them only when the answer arrives.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.security.PhoneBindModel;
import com.galrarel.qianbao.im.model.security.ToPhoneBindModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public final class PhoneBindHelper {
    BaseActivity activity;
    private QianbaoApplication app;
    /**
     * Read by the listeners: 1 and 2 pick between the password-check screens, and 1 versus any
     * other value picks the argument passed to UpdatePasswordActivity and
     * SetPasswordProtectActivity.
     */
    int checkType;
    /**
     * Set to 1 by ToPhoneBindErrorListener when a 30018 answer reports getIsFirst() equal to 1.
     */
    int firstBindFlag = 0;
    /**
     * This class only ever sets the two mode flags to true.
     */
    boolean protectMode = false;
    boolean updatePwdMode;

    public PhoneBindHelper(BaseActivity activity) {
        this.activity = activity;
        this.app = QianbaoApplication.getInstance();
    }

    public final void requestToPhoneBind() {
        activity.showWaitingDialog();
        QBaoJsonRequest request =
                new QBaoJsonRequest<ToPhoneBindModel>(1, ServerUrl.URL_TO_BIND_MOBILE_NEW, ToPhoneBindModel.class,
                        new ToPhoneBindResponseListener(this), new ToPhoneBindErrorListener(this));
        // Signs the user id joined with the app secret and sends the user's trace id as a header;
        // tagging the request with the activity lets pending requests be cancelled by that tag.
        request.addParams("sign",
                Utils.getSign(HomeUserInfo.getInstance().getUserId() + AppConfig.appSecret));
        request.setTag(activity);
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
        request.setHeaders(headers);
        app.getRequestQueue().add(request);
    }

    public final void startBindWithType(int type) {
        checkType = type;
        updatePwdMode = true;
        requestPhoneBind(false);
    }

    public final void startSetProtectBind(int type) {
        checkType = type;
        protectMode = true;
        requestPhoneBind(false);
    }

    public final void requestPhoneBind(boolean finishOnSuccess) {
        activity.showWaitingDialog();
        QBaoJsonRequest request =
                new QBaoJsonRequest<PhoneBindModel>(1, ServerUrl.URL_TO_BIND_MOBILE, PhoneBindModel.class,
                        new PhoneBindResponseListener(this, finishOnSuccess),
                        new PhoneBindErrorListener(this, finishOnSuccess));
        request.addParams("sign",
                Utils.getSign(HomeUserInfo.getInstance().getUserId() + AppConfig.appSecret));
        request.setTag(activity);
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
        request.setHeaders(headers);
        app.getRequestQueue().add(request);
    }
}
