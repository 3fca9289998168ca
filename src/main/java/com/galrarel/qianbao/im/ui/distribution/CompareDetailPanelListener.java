/*
 * Connects the receive dialog's two actions to the compare detail screen. A receive request is
 * forwarded with its int and float arguments unchanged, and viewing progress opens
 * MyDistributionActivity from the activity's context.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;

final class CompareDetailPanelListener
    implements DistributionReceiveDialog.DistributionReceiveCallback
{

    final DistributionCompareDetailActivity activity;

    CompareDetailPanelListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(int i, float f)
    {
        DistributionCompareDetailActivity.receiveDistribution(activity, i, f);
    }

    @Override
    public final void onViewProgress()
    {
        MyDistributionActivity.start(activity.mContext);
    }
}
