/*
 * Confirms the join fee typed into the popup. Empty input just closes the popup, and any other
 * text asks the server to recalculate with it.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CustomJoinFeeClickListener
    implements android.view.View.OnClickListener
{

    final DistributionCustomActivity activity;

    CustomJoinFeeClickListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        String s = activity.marginEditText.getText().toString();
        // TextUtils.isEmpty is true for an empty field, so nothing is sent and joinFee keeps its
        // old value.
        if (TextUtils.isEmpty(s))
        {
            activity.popupWindow.dismiss();
            return;
        } else
        {
            // joinFee itself is set later, in CustomCalculationResponseListener, and only if the
            // server returns data.
            DistributionCustomActivity.requestCalculation(activity, "joinFee", s);
            activity.popupWindow.dismiss();
            return;
        }
    }
}
