/*
 * Volley success callback for loading the register task. It stores the task on the activity, where
 * the countdown handler later reads its frame times and the submit listener reads its reward.
 */
package com.galrarel.qianbao.im.ui.task;

import com.galrarel.qianbao.im.model.task.RegisterTaskItem;

/**
 * The register task is known: its reward is shown and the countdown before it can be finished
 * starts.
 */
final class DoRegisterTaskResponseListener implements com.android.volley.Response.Listener {

    final DoRegisterTaskActivity activity;

    DoRegisterTaskResponseListener(DoRegisterTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        RegisterTaskItem result = (RegisterTaskItem) response;
        // With no body or no data, the dialog still closes, but the task stays unset and no
        // countdown starts.
        if (result == null || result.getData() == null) {
            return;
        }
        activity.registerTaskItem = result.getData();
        activity.description.setText("完成注册任务可获得" + activity.registerTaskItem.getReward() + "宝券");
        // Ticks start at once and repeat every 1000 ms, beginning from the task's frame times.
        activity.timer.schedule(activity.new CountdownTask(activity.registerTaskItem.getFrameTimes()), 0L, 1000L);
    }
}
