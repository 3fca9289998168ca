/*
 * Handles a successful SMS-code request without reading the response body. It closes the waiting
 * dialog and calls goNextStep. On step one that opens step two; on step two it restarts the
 * countdown.
 */
package com.galrarel.qianbao.im.ui.register;

import com.android.volley.Request;
import com.android.volley.Response;

final class SmsCodeResponseListener implements Response.Listener {
    final RegisterBasePage page;
    final boolean isVoice;

    SmsCodeResponseListener(RegisterBasePage page, boolean isVoice) {
        super();
        this.page = page;
        this.isVoice = isVoice;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        RegisterBasePage registerBasePage = this.page;
        registerBasePage.hideWaitingDialog();//隐藏等待窗
        registerBasePage.goNextStep();
    }
}
