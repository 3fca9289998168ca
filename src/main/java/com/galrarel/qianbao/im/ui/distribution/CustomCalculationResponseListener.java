/*
 * Applies a server recalculation on the custom distribution screen. The key and value of the field
 * the user changed travel with the request. The value is written to the activity only once the
 * server answers with data, together with new subsidy, penalty and rate figures, and then the
 * receive count is recalculated.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

final class CustomCalculationResponseListener
    implements com.android.volley.Response.Listener
{

    final DistributionCustomActivity activity;
    /**
     * The key is expected to be joinFee or days. Any other key still copies the computed figures
     * but stores no value.
     */
    final String key;
    final String value;

    CustomCalculationResponseListener(DistributionCustomActivity activity, String key, String value)
    {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBDataResponse)obj;
        activity.hideWaitingDialog();
        // A null payload leaves every activity field unchanged, so the screen keeps its last
        // confirmed values.
        if ((DistributionCustomCalculation)((QBDataResponse) (obj)).getData() != null)
        {
            if ("joinFee".equals(key))
            {
                activity.joinFee = value;
            } else
            if ("days".equals(key))
            {
                activity.taskCycle = value;
                // The cycle label is rebuilt from the new taskCycle with a fixed suffix appended.
                activity.cycleView.setText((new StringBuilder()).append(activity.taskCycle).append("\u5929").toString());
            }
            activity.rmbSubsidy = ((DistributionCustomCalculation)((QBDataResponse) (obj)).getData()).getRmbSubsidy();
            activity.penalty = ((DistributionCustomCalculation)((QBDataResponse) (obj)).getData()).getPenalty();
            activity.apr = ((DistributionCustomCalculation)((QBDataResponse) (obj)).getData()).getApr();
            // updateReceiveCount runs last, so it combines the new figures with the current
            // receiveNum.
            DistributionCustomActivity.updateReceiveCount(activity, activity.receiveNum);
        }
    }
}
