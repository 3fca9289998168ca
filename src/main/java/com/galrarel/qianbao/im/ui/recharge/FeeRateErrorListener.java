package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * A failed rate request still calls onFeeRateLoaded, so callers waiting on it are not left
 * pending.
 */
final class FeeRateErrorListener implements u.a_2 {
    final RechargeActivity activity;

    FeeRateErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> paramq, ab paramab) {
        ShowUtils.showToast("获取充值费率失败！");
        RechargeActivity.onFeeRateLoaded(this.activity);
    }
}
