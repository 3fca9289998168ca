/*
 * Opens the full task page for the distribution shown by the activity. The activity's goodsDetail
 * is read at click time, and while it is null the tap does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.distribution.DistributionDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;

final class TaskDetailClickListener implements View.OnClickListener {

    final MyDistributionDetailActivity activity;

    TaskDetailClickListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.goodsDetail != null) {
            DistributionType taskType = DistributionType.fromCode(activity.goodsDetail.getTaskType());
            // Ad types open the task detail screen and all other types open the distribution
            // detail screen, both keyed by the same task id.
            if (taskType.isAd()) {
                DistributionTaskDetailActivity.launch(activity, activity.goodsDetail.getTaskId());
            } else {
                DistributionDetailActivity.launch((Context) activity, activity.goodsDetail.getTaskId());
            }
        }
    }
}
