/*
 * Routes a click on the progress area by task type. Long custom tasks open the total progress
 * screen with the goods id. Every other type opens the task record screen with the id, settle
 * status and raw task type. It reads activity.goodsModel rather than goodsDetail.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.ui.distribution.DistributionTaskRecorderActivity;
import com.galrarel.qianbao.im.ui.task.helper.custom.CustomTaskTotalProgressActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

final class TaskRecordClickListener implements DistributionProgressBinder.ProgressCallback {
    final MyDistributionDetailActivity activity;

    TaskRecordClickListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressClick() {
        int taskType = activity.goodsModel.getTaskType();
        DistributionType distributionType = DistributionType.fromCode(taskType);
        if(distributionType == DistributionType.DISTRIBUTION_LONG_CUSTOM){//长期任务
            CustomTaskTotalProgressActivity.start(activity, activity.goodsModel.getId());
        } else{
            // The raw taskType is passed on unchanged, so the record screen can tell types apart
            // itself.
            DistributionTaskRecorderActivity.start(activity,
                    activity.goodsModel.getId(), activity.goodsModel.getSettleStatus(), taskType);
        }
    }
}
