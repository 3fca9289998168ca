/*
 * Drives the countdown display on the share-video screen. Each message carries the seconds left in
 * msg.what, which is shown on the task button and turned into progress as elapsed time over
 * videoSeconds. At zero it cancels and clears any running countdown timer and enables the button
 * with the click-to-finish text.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.R;

final class DoVideoShareTimerHandler extends Handler {

  final DoVideoShareActivity activity;

  DoVideoShareTimerHandler(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    activity.taskOperateButton.setText(
        activity.getString(R.string.finish_task_seconds_str, msg.what));
    int videoSeconds = activity.shareVideoItem.getVideoSeconds();
    // Elapsed time is the total minus the time left. For example, videoSeconds 30 with what 10
    // gives a progress of 20 out of 30.
    DoVideoShareActivity.updateProgressWidth(activity, videoSeconds - msg.what, videoSeconds);
    if (msg.what == 0) {
      if (activity.countdownTimer != null) {
        activity.countdownTimer.cancel();
        DoVideoShareActivity.clearCountdownTimer(activity);
      }
      DoVideoShareActivity.enableButtonWithText(activity, activity.getString(R.string.click_finish_str));
    }
  }
}
