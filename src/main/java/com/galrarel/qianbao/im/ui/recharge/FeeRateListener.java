/*
 * Stores the debit card rate from the fee rate response, reveals the rate rows and shows the rate
 * as a percentage. It then calls the activity's fee-rate-loaded hook.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeFeeRate;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.math.BigDecimal;

final class FeeRateListener implements Response.Listener {
    final RechargeActivity activity;

    FeeRateListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request paramq, Object paramObject) {
        QBDataResponse response = (QBDataResponse) paramObject;
        if ((response != null) && (response.getData() != null)) {
            // AmountWatcher parses this same value on every edit to compute the fee.
            this.activity.rechargeRate = ((RechargeFeeRate) response.getData()).getDebitCardRate();
            this.activity.findViewById(R.id.fee_rate_layout).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.fee_rate_layout_line).setVisibility(View.VISIBLE);
            try {
                // Example: a rate of 0.006 becomes 0.600 before formatting and is shown with a
                // trailing percent sign.
                BigDecimal percent = new BigDecimal(this.activity.rechargeRate).multiply(new BigDecimal(100));
                ((TextView) this.activity.findViewById(R.id.fee_rate)).setText(this.activity.moneyFormat.format(percent) + "%");
                RechargeActivity.onFeeRateLoaded(this.activity);
                return;
            } catch (Exception e) {
                ShowUtils.showToast("服务器返回的数据格式有问题！");
                return;
            }
        }
        // A null response or null data still calls the hook.
        RechargeActivity.onFeeRateLoaded(this.activity);
    }
}
