/*
 * Applies a successful custom-calculation reply to the fragment. It records the field the user
 * changed, copies the server's recalculated subsidy, penalty, rate and rent, then redraws the
 * amounts for the current receive count.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

final class CustomCalculationListener implements Response.Listener<QBDataResponse<DistributionCustomCalculation>> {
    final CustomDistributionFragment fragment;
    final String field;
    final String value;

    /**
     * Field and value are the pair that updateProfile sent, so the reply stores the change that
     * produced it.
     */
    CustomCalculationListener(CustomDistributionFragment fragment, String field, String value) {
        this.fragment = fragment;
        this.field = field;
        this.value = value;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> query, QBDataResponse<DistributionCustomCalculation> response) {
        fragment.hideWaitingDialog();
        DistributionCustomCalculation data = response.getData();
        // A null payload leaves every fragment value untouched, so the old fee or cycle stays on
        // screen; the dialog is still closed above.
        if (data != null) {
            // Only joinFee and days are recognised; any other field name updates just the
            // server-derived values below.
            if ("joinFee".equals(field)) {
                fragment.joinFee = value;
            } else if ("days".equals(field)) {
                fragment.taskCycle = value;
                fragment.cycleTextView.setText(fragment.taskCycle + "天");
            }

            fragment.rmbSubsidy = data.getRmbSubsidy();
            fragment.penalty = data.getPenalty();
            fragment.currentApr = data.getApr();
            fragment.rent = data.getRent();


            fragment.refreshAmounts(fragment.receiveCount);
        }
    }
}
