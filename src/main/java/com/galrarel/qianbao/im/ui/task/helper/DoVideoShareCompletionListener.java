/*
 * When the share video finishes, this posts a DoVideoShareCompletionRunnable on the activity's
 * resultHandler with a 1000 ms delay, so resumePlayback runs one second later.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;

final class DoVideoShareCompletionListener implements MediaPlayer.OnCompletionListener {

  final DoVideoShareActivity activity;

  DoVideoShareCompletionListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.resultHandler.postDelayed(new DoVideoShareCompletionRunnable(this), 1000);
  }
}
