package com.galrarel.qianbao.im.ui.recharge;

import android.widget.TextView;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeFeeRate;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.math.BigDecimal;

/**
 * Stores the debit-card rate and shows it as a percentage; every path except a parse failure ends
 * by calling onFeeRateLoaded.
 */
final class FeeRateListener implements u.b_2 {
    final RechargeActivity activity;

    FeeRateListener(RechargeActivity paramRechargeActivity) {
        this.activity = paramRechargeActivity;
    }

    @Override
    public final void onResponse(q paramq, Object paramObject) {
        QBDataResponse localQBDataResponse = (QBDataResponse) paramObject;
        if ((localQBDataResponse != null) && (localQBDataResponse.getData() != null)) {
            this.activity.rechargeRate = ((RechargeFeeRate) localQBDataResponse.getData()).getDebitCardRate();
            this.activity.findViewById(R.id.fee_rate_layout).setVisibility(0);
            this.activity.findViewById(R.id.fee_rate_layout_line).setVisibility(0);
            try {
                // The rate string is scaled to percent, e.g. "0.006" becomes 0.6 and is shown as
                // "0.6%" per moneyFormat.
                BigDecimal localBigDecimal = new BigDecimal(this.activity.rechargeRate).multiply(new BigDecimal(100));
                ((TextView) this.activity.findViewById(R.id.fee_rate)).setText(this.activity.moneyFormat.format(localBigDecimal) + "%");
                RechargeActivity.onFeeRateLoaded(this.activity);
                return;
            } catch (Exception localException) {
                ShowUtils.showToast("服务器返回的数据格式有问题！");
                return;
            }
        }
        // Reached on null response or data, so loading still counts as finished.
        RechargeActivity.onFeeRateLoaded(this.activity);
    }
}
