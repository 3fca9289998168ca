package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * On a failed supported-bank request, closes the waiting dialog and reports the error.
 */
final class SupportBankErrorListener implements u.a_2 {
    final RechargeAddBankActivity activity;

    SupportBankErrorListener(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> paramq, ab paramab) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.getApplicationContext(), paramab);
    }
}
