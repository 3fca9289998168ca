/*
 * Decides what a rent button on the custom detail screen does. A zero or negative rent receives
 * the task at once with an empty argument, and a positive rent goes through confirmRent first.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

final class DetailRentClickListener
    implements android.view.View.OnClickListener
{

    final DistributionCustomDetailActivity activity;

    DetailRentClickListener(DistributionCustomDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The rent is compared through BigDecimal, so it must be a value BigDecimal accepts.
        // compareTo ignores scale, so a rent of 0.00 counts as zero and takes the direct path.
        if ((new BigDecimal(activity.transModel.getRent())).compareTo(BigDecimal.ZERO) <= 0)
        {
            activity.receiveCustomTask("");
            return;
        } else
        {
            DistributionCustomDetailActivity.confirmRent(activity);
            return;
        }
    }
}
