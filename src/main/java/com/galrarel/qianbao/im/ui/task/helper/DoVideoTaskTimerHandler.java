/*
 * Drives the countdown display on the task-video screen. msg.what is the seconds left, shown on
 * opeButton and turned into progress as videoSeconds minus what, out of videoSeconds. At zero it
 * cancels and clears any countdown timer and enables the action button with the click-to-finish
 * text.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.R;

final class DoVideoTaskTimerHandler extends Handler {

  final DoVideoTaskActivity activity;

  DoVideoTaskTimerHandler(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    activity.opeButton.setText(activity.getString(R.string.finish_task_seconds_str, msg.what));
    int videoSeconds = activity.taskItem.getVideoSeconds();
    // For example, videoSeconds 15 with what 5 gives a progress of 10 out of 15. A value of 0
    // gives full progress.
    DoVideoTaskActivity.updateProgress(activity, videoSeconds - msg.what, videoSeconds);
    if (msg.what == 0) {
      if (activity.countdownTimer != null) {
        activity.countdownTimer.cancel();
        DoVideoTaskActivity.clearCountdownTimer(activity);
      }
      DoVideoTaskActivity.enableActionButton(activity, activity.getString(R.string.click_finish_str));
    }
  }
}
