/*
 * Handles a successful custom-calculation response for the custom distribution screen. It closes
 * the waiting dialog and, only when data came back, commits the edited value named by key into the
 * activity. It then copies the recalculated subsidy, penalty, rate and rent into the activity and
 * recomputes the amounts for the current receive count.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomCalculationResponseListener implements com.android.volley.Response.Listener {

    final NewCustomDistributionActivity activity;
    final String key;
    final String value;

    CustomCalculationResponseListener(NewCustomDistributionActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        DistributionCustomCalculation calculation = (DistributionCustomCalculation) response.getData();
        // A response with no data leaves the pending key and value uncommitted, so the screen
        // keeps its previous join fee or cycle; the dialog has already been hidden above.
        if (calculation == null) {
            return;
        } else {
            // Only "joinFee" and "days" are matched; any other key goes straight to copying the
            // recalculated figures.
            if ("joinFee".equals(key)) {
                this.activity.joinFee = value;
            } else if ("days".equals(key)) {
                this.activity.taskCycle = value;
                // The label shows the new cycle followed by a fixed suffix.
                this.activity.taskCycleTv.setText(this.activity.taskCycle + "\u5929");
            }
            this.activity.rmbSubsidy = calculation.getRmbSubsidy();
            this.activity.penalty = calculation.getPenalty();
            this.activity.currentApr = calculation.getApr();
            this.activity.rent = calculation.getRent();
            // Runs last so that updateAmounts works from the figures copied just above.
            this.activity.updateAmounts(this.activity.receiveCount);
            return;
        }
    }
}
