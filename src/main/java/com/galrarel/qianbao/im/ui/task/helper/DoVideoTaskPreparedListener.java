/*
 * Hides the loading view once the video is prepared. If needSeek is clear, it starts playback and
 * sends message 998 to resultHandler. If needSeek is set, it only seeks to remainingSeconds. This
 * listener never changes needSeek itself.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;
import android.view.View;

final class DoVideoTaskPreparedListener implements MediaPlayer.OnPreparedListener {

  final DoVideoTaskActivity activity;

  DoVideoTaskPreparedListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    activity.loadingView.setVisibility(View.GONE);
    if (!activity.needSeek) {
      activity.player.start();
      activity.resultHandler.sendEmptyMessage(998);
    } else {
      activity.player.seekTo(activity.remainingSeconds);
    }
  }
}
