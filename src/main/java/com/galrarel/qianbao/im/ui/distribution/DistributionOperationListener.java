/*
 * Reacts to the receive dialog for a distribution task: the task type from the detail item decides
 * whether to start sharing before receiving, ask about rent, or receive at once, and the
 * view-progress action opens the user's own distribution list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;

import java.math.BigDecimal;

/**
 * 买手任务操作监听
 */
final class DistributionOperationListener implements DistributionReceiveDialog.DistributionReceiveCallback {
    
    final DistributionDetailBaseActivity activity;
    
    DistributionOperationListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onReceive(int count, float rent) {
        com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType distributiontype = com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType.fromCode(activity.detailItem.getTaskType());
        if (distributiontype.isAdArt()) {
            if (activity.shareHelper != null)
                activity.shareHelper.share();
        } else if (distributiontype.isAdRecommend() && (new BigDecimal(activity.detailItem.getRent())).compareTo(BigDecimal.ZERO) > 0) {
            DistributionDetailBaseActivity.showRentDialog(activity, count, rent);
            return;
        }
        activity.receiveTask(count, rent, null);
    }

    @Override
    public final void onViewProgress() {
        MyDistributionActivity.openMyDistribution(activity.mContext);
    }
}
