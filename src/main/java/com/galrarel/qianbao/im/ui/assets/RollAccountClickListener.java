package com.galrarel.qianbao.im.ui.assets;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

/**
 * Validates the entered amount before the roll transfer continues.
 */
final class RollAccountClickListener implements View.OnClickListener {
    final RollAccountActivity activity;

    RollAccountClickListener(RollAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String amount = this.activity.amountInput.getText().toString();
        // Empty input and any value equal to zero, such as "0.00", both show the same toast. A
        // non-numeric string is not treated as zero and falls through to the isRMB check.
        if (TextUtils.isEmpty(amount) || isZero(amount)) {
            ShowUtils.showToast(R.string.input_amount);
        } else if (!Utils.isRMB(amount)) {
            ShowUtils.showToast("输入的金额格式不正确!");
        } else if (RollAccountActivity.isAmountValid(this.activity, amount)) {
            RollAccountActivity.showPasswordDialog(this.activity, amount);
        }
    }

    private static boolean isZero(String amount) {
        try {
            return new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
