/*
 * Routes a task-type click: code 0 takes the one-time path and every other code takes the daily
 * path. Within each path the loaded goods detail decides between the activity's own flow and a
 * separate screen.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import com.galrarel.qianbao.im.ui.distribution.DistributionDailyTaskActivity;
import com.galrarel.qianbao.im.ui.distribution.OneTimeTaskActivity;

final class TaskTypeClickListener implements DistributionTaskBinder.TaskCallback {
    final MyDistributionDetailActivity activity;

    TaskTypeClickListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskClick(int adArtTaskType) {
        if(adArtTaskType == 0){
            // Free custom goods use the activity's own one-time flow, and other goods open
            // OneTimeTaskActivity with the whole detail.
            if(activity.goodsDetail.isFreeCustomType()){
                activity.startOneTimeTask();
            } else{
                OneTimeTaskActivity.start(activity, activity.goodsDetail);
            }
        } else {
            // New distribution types share through the activity, and older types open the daily
            // task screen with the detail.
            if(activity.goodsDetail.isNewDistributionType()){
                activity.startDailyShare();
            } else {
                DistributionDailyTaskActivity.launch(activity, activity.goodsDetail);
            }
        }
    }
}
