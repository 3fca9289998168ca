/*
 * Handles a successful balance request: it casts the response to a string data model, hides the
 * waiting dialog, and stores the returned balance in the HomeUserInfo singleton. Only after
 * storing it does it ask the fragment to redraw, so refreshBalance reads the new value.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 获取余额成功时监听
 */
final class BalanceResponseListener implements Response.Listener {
    final LongCustomTaskFragment helper;

    BalanceResponseListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBStringDataModel responseModel = (QBStringDataModel) response;
        helper.hideWaitingDialog();
        String balance = responseModel.getData();
        HomeUserInfo.getInstance().setBalance(balance);
        helper.refreshBalance();
    }
}
