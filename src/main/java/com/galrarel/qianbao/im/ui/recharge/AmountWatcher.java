/*
 * Recomputes the fee preview as the recharge amount is typed. Until the rate is known it asks the
 * activity to load it. After that it multiplies the parsed amount by the rate, lifts small
 * positive fees to a floor and shows the formatted result.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.math.BigDecimal;

final class AmountWatcher implements TextWatcher {
    final RechargeActivity activity;
    final EditText amountEdit;
    /**
     * Zero and 0.01 bound the fee floor check. minFee is built from a double, so it holds the
     * exact binary value just above 0.01 rather than 0.01 itself.
     */
    BigDecimal minAmount;
    BigDecimal minFee;

    AmountWatcher(RechargeActivity activity, EditText amountEdit) {
        this.activity = activity;
        this.amountEdit = amountEdit;
        this.minAmount = new BigDecimal(0);
        this.minFee = new BigDecimal(0.01D);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.findViewById(R.id.invalid_money).setVisibility(View.INVISIBLE);
        Object value = this.amountEdit.getText().toString().trim();
        // While the rate is still null, each keystroke with non-empty text requests it again, and
        // no fee is shown on that pass.
        if (this.activity.rechargeRate == null) {
            if (((String) value).length() > 0) {
                this.activity.loadRechargeRate();
            }
        } else if (((String) value).length() > 0) {
            BigDecimal amount;
            try {
                amount = new BigDecimal((String) value);
            } catch (NumberFormatException e) {
                this.activity.findViewById(R.id.fee_layout).setVisibility(View.GONE);
                return;
            }
            this.activity.findViewById(R.id.fee_layout).setVisibility(View.VISIBLE);
            try {
                // Example: a rate of 0.003 and an amount of 2 give 0.006, which is positive but
                // under the floor, so 0.01 is shown. An amount of 10 gives 0.03, which is kept. A
                // zero product stays zero.
                value = new BigDecimal(this.activity.rechargeRate).multiply(amount);
                // a positive fee below the minimum fee is raised to the minimum fee
                BigDecimal fee = ((BigDecimal) value).compareTo(this.minAmount) > 0 && ((BigDecimal) value).compareTo(this.minFee) < 0 ? this.minFee : (BigDecimal) value;
                ((TextView) this.activity.findViewById(R.id.fee)).setText(this.activity.moneyFormat.format(fee));
                return;
            } catch (Exception e) {
                ShowUtils.showToast("服务器返回的数据格式有问题！");
                return;
            }
        } else {
            this.activity.findViewById(R.id.fee_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
