package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/*package*/ final class DeliveryBalanceResponseListener implements u.b_2 {

    final DisDeliveryAddressActivity activity;

    /*package*/ DeliveryBalanceResponseListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object t) {
        // The data string is passed on unchecked, null included.
        QBStringDataModel model = (QBStringDataModel) t;
        // Hides the waiting dialog, which may be shared with other requests.
        activity.hideWaitingDialog();
        String balance = model.getData();
        HomeUserInfo.getInstance().setBalance(balance);
    }
}
