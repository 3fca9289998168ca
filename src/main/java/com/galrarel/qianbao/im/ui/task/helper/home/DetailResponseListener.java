/*
 * Handles the custom task detail reply for NewCustomDistributionActivity. With no data it shows a
 * "being configured" placeholder. Otherwise it copies the fee, penalty, subsidy and rent strings
 * into the activity, resets the count to 1, and fills in a default profile when the server sent
 * none. It then builds the list of selectable cycle days and renders the amounts through
 * updateAmounts. The confirm button is enabled in both cases, but onClick does nothing while
 * detailItem is null.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomProfile;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

/**
 * 详情返回监听
 */
final class DetailResponseListener implements com.android.volley.Response.Listener {
    final NewCustomDistributionActivity activity;

    DetailResponseListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(com.android.volley.Request request, Object object) {
        QBDataResponse<DistributionDetailItem> response = (QBDataResponse<DistributionDetailItem>) object;
        activity.hideWaitingDialog();
        activity.detailItem = response.getData();
        if (activity.detailItem == null) {
            activity.showEmptyState(true, "个性任务正在配置中，敬请期待...");
        } else {
            activity.showEmptyState(false, null);
            activity.joinFee = activity.detailItem.getJoinFee();
            activity.penalty = activity.detailItem.getPenalty();
            activity.rmbSubsidy = activity.detailItem.getRmbSubsidy();
            activity.bqSubsidy = activity.detailItem.getBqSubsidy();
            activity.rent = activity.detailItem.getRent();
            activity.countEt.setText("1");
            activity.taskCycleTv.setText(activity.detailItem.getTaskCycle() + "天");

            // 无配置实例
            if (activity.detailItem.getCustomizationProfileObj() == null) {
                // 自定义任务默认配置
                DistributionCustomProfile profile = new DistributionCustomProfile();
                // Fallback bounds are a join fee from 100 to 10000 and a cycle from 50 to 500
                // days, so the code below always has a profile to read.
                profile.setJoinFeeMax("10000");
                profile.setJoinFeeMin("100");
                profile.setTaskCycleMax(500);
                profile.setTaskCycleMin(50);
                activity.detailItem.setCustomizationProfileObj(profile);
            }
            DistributionCustomProfile customProfile = activity.detailItem.getCustomizationProfileObj();
            // MUST 有
            int min = customProfile.getTaskCycleMin();
            int max = customProfile.getTaskCycleMax();
            activity.joinFeeHintTv.setText(activity.getString(R.string.disribution_custom_join_fee, Utils.formatRMBWithSymbol2(String.valueOf(customProfile.getJoinFeeMin()), false, 12, "元"), Utils.formatRMBWithSymbol2(String.valueOf(customProfile.getJoinFeeMax()), false, 12, "元")));
            // Kept as text so it can be sent as the days parameter and handed to the cycle picker.
            activity.taskCycle = activity.detailItem.getTaskCycle() + "";
            // 可选天数
            activity.taskCycleList = new ArrayList<String>();
            // The range is inclusive. With the default 50..500 this gives 451 entries, "50"
            // through "500". If min is greater than max, the list stays empty.
            for (int i = min; i <= max; i++) {
                activity.taskCycleList.add(String.valueOf(i));
            }
            // Renders the amounts for one copy, matching the "1" written into the count field
            // above.
            activity.updateAmounts(1);
        }
        activity.okTv.setEnabled(true);
    }


}
