/*
 * Confirms the margin input in the join-fee popup. Empty input just closes the popup. Otherwise
 * the text goes to requestCalculation under the "joinFee" key, which CalculationResponseListener
 * later uses to commit the fee.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinFeeConfirmListener implements View.OnClickListener {
    final LongCustomTaskFragment helper;

    JoinFeeConfirmListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String input = helper.marginInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            helper.marginPopup.dismiss();
        } else {
            helper.requestCalculation("joinFee", input);
            // The popup is dismissed in both branches, but only after the request has been sent.
            helper.marginPopup.dismiss();
        }
    }
}
