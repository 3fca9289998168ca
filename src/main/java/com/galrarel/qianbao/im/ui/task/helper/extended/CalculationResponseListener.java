/*
 * Applies a successful calculation response to the fragment. The key and value given at
 * construction say which user edit caused the request, and that edit is committed only when the
 * response carries data. Subsidy, penalty, rate, rent, reward period, settle-cycle hint and
 * subsidy list are then refreshed from the result.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.custom.DisLongCustomCalculation;

final class CalculationResponseListener implements Response.Listener {
    final LongCustomTaskFragment helper;
    /**
     * Either "joinFee" or "days" marks which input is committed. Any other key only refreshes the
     * derived fields.
     */
    final String key;
    final String value;

    CalculationResponseListener(LongCustomTaskFragment helper, String key, String value) {
        this.helper = helper;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<DisLongCustomCalculation> calculationRes = (QBDataResponse<DisLongCustomCalculation>) response;
        helper.hideWaitingDialog();
        DisLongCustomCalculation calculation = calculationRes.getData();
        // With a null data payload nothing changes, so the fragment keeps its previous fee, cycle
        // and figures.
        if (calculation != null) {
            if ("joinFee".equals(key)) {
                helper.joinFee = value;
            } else if ("days".equals(key)) {
                helper.taskCycle = value;
                // The cycle label is the value plus the day suffix, so a value of "30" shows as
                // "30天".
                helper.taskCycleTv.setText(helper.taskCycle + "天");
            }

            helper.rmbSubsidy = calculation.getRmbSubsidy();
            helper.penalty = calculation.getPenalty();
            helper.apr = calculation.getApr();
            helper.rent = calculation.getRent();
            helper.rewardCountTv.setText(calculation.getPeriod());
            String cycle = calculation.getSettleCycle();
            // The settle cycle fills both placeholders of the description string.
            helper.rewardCountHint.setText(helper.getString(R.string.extended_custom_reward_des, cycle, cycle));
            helper.showSubsidyList(calculation.getSubsidyList());
            // A height of zero means the detail layout has no size yet, so resizing is skipped
            // until it does.
            if (helper.rewardDetailLayout.getHeight() != 0) {
                helper.updateRewardDetailHeight(helper.rewardDetailHeight);
            }
            // This recomputes the receive count with the newly stored figures.
            helper.updateReceiveCount(helper.receiveCount);
        }
    }
}
