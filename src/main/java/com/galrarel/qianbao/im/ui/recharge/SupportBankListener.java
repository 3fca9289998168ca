package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBListResponse;

import java.util.List;

/**
 * Stores the supported-bank list; on null response or data the previous list is kept.
 */
final class SupportBankListener implements u.b_2 {
    final RechargeAddBankActivity activity;

    SupportBankListener(RechargeAddBankActivity paramRechargeAddBankActivity) {
        this.activity = paramRechargeAddBankActivity;
    }

    @Override
    public final void onResponse(q paramq, Object paramObject) {
        QBListResponse localQBListResponse = (QBListResponse) paramObject;
        this.activity.hideWaitingDialog();
        if ((localQBListResponse != null) && (localQBListResponse.getData() != null)) {
            this.activity.supportBankList = ((List) localQBListResponse.getData());
        }
    }
}
