/*
 * Stores the supported-bank list from the response on the activity after closing the waiting
 * dialog. The bank type click handler indexes into this list. A null response or null data leaves
 * the previous list in place.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;


final class SupportBankListener implements Response.Listener {
    final RechargeAddBankActivity activity;

    SupportBankListener(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request paramq, Object paramObject) {
        QBListResponse response = (QBListResponse) paramObject;
        this.activity.hideWaitingDialog();
        if ((response != null) && (response.getData() != null)) {
            this.activity.supportBankList = response.getData();
        }
    }
}
