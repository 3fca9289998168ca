/*
 * Shared base for the registration pages. It holds the image-code request that starts the SMS-code
 * chain, and a goNextStep hook that the listeners call once a code is sent.
 */
package com.galrarel.qianbao.im.ui.register;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * <p/>
 * 描述:注册基类
 * <p/>
 */
public class RegisterBasePage extends BaseActivity {

    @Override
    public void initViews(Context context, View view) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Shows the waiting dialog; ImageCodeErrorListener or ImageCodeResponseListener closes it
     * later.
     */
    protected final void requestImageCode(String tel, boolean isVoice) {
        showWaitingDialog();
        getDataFromServer(0,
                ServerUrl.URL_IMG_CODE_4_MSG_CODE + "?captchaUsername=" + tel,
                QBStringDataModel.class,
                new ImageCodeResponseListener(this, tel, isVoice),
                new ImageCodeErrorListener(this));
    }

    /**
     * Does nothing here; each step page overrides it to decide what follows a sent code or a
     * passed captcha.
     */
    protected void goNextStep() {
    }

}
