/*
 * Handles a successful balance request by closing the activity's waiting dialog and storing the
 * returned data string as the balance on the shared HomeUserInfo instance.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 余额响应监听
 */
 final  class BalanceResponseListener implements com.android.volley.Response.Listener {
    final DistributionDetailBaseActivity activity;
    
    BalanceResponseListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(com.android.volley.Request req, Object obj) {
        // The cast assumes the request was made with QBStringDataModel as its response type.
        QBStringDataModel qbstringdatamodel = (QBStringDataModel) obj;
        activity.hideWaitingDialog();
        String s = qbstringdatamodel.getData();
        HomeUserInfo.getInstance().setBalance(s);
    }
}
