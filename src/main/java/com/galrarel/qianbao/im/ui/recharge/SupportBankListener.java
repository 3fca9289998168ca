package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBListResponse;


/**
 * Stores the supported-bank list; on null response or data the previous list is kept.
 */
final class SupportBankListener implements u.b_2 {
    final RechargeAddBankActivity activity;

    SupportBankListener(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q paramq, Object paramObject) {
        QBListResponse response = (QBListResponse) paramObject;
        this.activity.hideWaitingDialog();
        if ((response != null) && (response.getData() != null)) {
            this.activity.supportBankList = response.getData();
        }
    }
}
