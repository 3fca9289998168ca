/*
 * Sign-in web page that, after the base HTML setup, starts three server requests together: the
 * sign-in status, the sign-in info parsed as SignInfo, and an update request. The waiting dialog
 * is shown once before all three, and the package-private dissWaitingProgress is how other classes
 * here close it.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.galrarel.qianbao.im.model.SignInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

/**
 * 签到网页（签到域名的地址由UrlRouter转到这里）：打开网页的同时取签到状态和签到信息。
 */
public class SignActivity extends BaseHtmlActivity {

    static final String TAG = SignActivity.class.getSimpleName();

    /** 签到信息 */
    SignInfo signInfo;

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        getDataFromServer(0, ServerUrl.URL_SIGNIN_NEW_STATUS, new SignActivityResponseType(this),
                new SignStateResponseListener(this), new SignStateErrorListener(this));
        getDataFromServer(0, ServerUrl.URL_SIGNIN_NEW, SignInfo.class,
                new SignInfoResponseListener(this), new SignInfoErrorListener(this));
        getDataFromServer(0, ServerUrl.URL_SIGNIN_UPDATE, new SignInfoResponseType(this),
                new SignActivityDataListener(this), new SignActivityErrorListener(this));
    }

    final void dissWaitingProgress() {
        hideWaitingDialog();
    }
}
