/*
 * When the fee rate request fails, shows a fixed toast and still calls the activity's
 * fee-rate-loaded hook, the same hook as after a successful load. rechargeRate is left as it was.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FeeRateErrorListener implements Response.ErrorListener {
    final RechargeActivity activity;

    FeeRateErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> paramq, VolleyError paramab) {
        ShowUtils.showToast("获取充值费率失败！");
        RechargeActivity.onFeeRateLoaded(this.activity);
    }
}
