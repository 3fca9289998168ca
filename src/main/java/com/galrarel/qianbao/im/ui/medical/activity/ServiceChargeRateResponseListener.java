/*
 * Takes the reply to the rate query and hides the wait dialog. It stores the returned string as
 * the activity's commissionRate and shows it in the dialog's label as "platform commission N%".
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class ServiceChargeRateResponseListener implements com.android.volley.Response.Listener {

    final ServiceChargePriceWatcher parent;

    ServiceChargeRateResponseListener(ServiceChargePriceWatcher parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel obj = (QBStringDataModel) response;
        this.parent.parent.activity.hideWaitingDialog();
        this.parent.parent.activity.commissionRate = obj.getData();
        this.parent.rateView.setText("平台佣金" + this.parent.parent.activity.commissionRate + "%");
    }
}
