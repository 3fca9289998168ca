package com.galrarel.qianbao.im.ui.task;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick carries the seconds left: the progress bar grows and the button counts down; at 0 the
 * button can be pressed to finish the task.
 */
final class CountdownHandler extends Handler {

    final DoRegisterTaskActivity activity;

    CountdownHandler(DoRegisterTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int total = Math.max(1, activity.registerTaskItem.getFrameTimes());
        int left = msg.what;
        DoRegisterTaskActivity.setProgressWidth(activity, total - left, total);
        if (left > 0) {
            activity.taskOpeButton.setText(left + "秒后可完成任务");
            activity.taskOpeButton.setClickable(false);
        } else {
            activity.timer.cancel();
            activity.taskOpeButton.setText("完成任务");
            activity.taskOpeButton.setClickable(true);
        }
    }
}
