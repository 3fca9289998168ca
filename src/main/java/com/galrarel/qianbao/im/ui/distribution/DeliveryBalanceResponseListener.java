/*
 * Receives the balance response for the delivery address screen: it closes the waiting dialog and
 * stores the returned string on the HomeUserInfo singleton.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/*package*/ final class DeliveryBalanceResponseListener implements Response.Listener {

    final DisDeliveryAddressActivity activity;

    /*package*/ DeliveryBalanceResponseListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object t) {
        QBStringDataModel model = (QBStringDataModel) t;
        activity.hideWaitingDialog();
        // The data string goes to setBalance as given, without parsing.
        String balance = model.getData();
        HomeUserInfo.getInstance().setBalance(balance);
    }
}
