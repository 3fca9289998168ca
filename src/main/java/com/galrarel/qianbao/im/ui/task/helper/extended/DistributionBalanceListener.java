/*
 * Handles the balance reply by closing the waiting dialog and storing the returned string as the
 * balance in the shared HomeUserInfo instance. It then redraws the balance line, which shows 0 for
 * an empty or null value.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class DistributionBalanceListener implements Response.Listener<QBStringDataModel> {
    final CustomDistributionFragment fragment;

    DistributionBalanceListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Request query, QBStringDataModel response) {
        fragment.hideWaitingDialog();
        String data = response.getData();
        HomeUserInfo.getInstance().setBalance(data);
        fragment.refreshBalance();
    }
}
