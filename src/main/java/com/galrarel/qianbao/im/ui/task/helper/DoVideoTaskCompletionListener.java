/*
 * When the task video finishes, this posts a DoVideoTaskCompletionRunnable on the activity's
 * resultHandler with a 1000 ms delay, so resumePlayback runs one second later.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;

final class DoVideoTaskCompletionListener implements MediaPlayer.OnCompletionListener {

  final DoVideoTaskActivity activity;

  DoVideoTaskCompletionListener(DoVideoTaskActivity activity){
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.resultHandler.postDelayed(new DoVideoTaskCompletionRunnable(this), 1000);
  }
}
