/*
 * Drives the do-task countdown. Each message carries the remaining count in msg.what, which
 * updates the button text and the progress bar. The handler moves to the next advertisement image
 * as each image's share of the time runs out. After the last image it stops the timer and enables
 * the finish button.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

/** 做任务页面：完成任务倒计时 */
final class CountdownHandler extends Handler {
    final DoTaskActivity activity;

    CountdownHandler(DoTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新倒计时文字
        activity.taskOperateButton.setText(activity.getString(R.string.finish_task_seconds_str, msg.what));
        // 更新进度条
        int frameTime = activity.userTaskItem.getFrameTimes();
        // The total is frameTimes per image times the image count, so with 10 and 3 images the bar
        // shows (30 - what) out of 30.
        int adTaskLength = activity.advertisementUrls.size();
        DoTaskActivity.updateProgressWidth(activity, 
                (frameTime * adTaskLength - msg.what), (frameTime * adTaskLength));
        // 判断完成状态
        if (msg.what <= frameTime * (adTaskLength - 1 - activity.progressCount)) {
            // 切换图片
            if (activity.progressCount < activity.advertisementUrls.size() - 1) {// 同一组还有下一张
                // With frameTimes 10 and 3 images the thresholds are 20, 10 and 0. At 20
                // progressCount goes from 0 to 1, and at 10 it goes to 2. At 0 the last image is
                // already showing, so the else branch finishes.
                ++activity.progressCount;
                activity.loadImage(activity.taskImage, activity.advertisementUrls.get(activity.progressCount));
                LogX.getInstance().v("test", "同一组下一张");
            } else {// 本组最后一张
                // The timer is only cancelled when one was set; cancelling it stops further ticks
                // once the last image is done.
                if (activity.timer != null) {
                    activity.timer.cancel();
                    activity.timer.purge();
                }
                activity.taskOperateButton.setText(activity.getString(R.string.click_finish_str));
                activity.taskOperateButton.setClickable(true);
                LogX.getInstance().v("test", "下一组");
                DoTaskActivity.enableFinishButton(activity);
            }
        }
    }
}
