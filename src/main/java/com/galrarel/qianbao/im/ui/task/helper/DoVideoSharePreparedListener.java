/*
 * Once the video is prepared, this hides the loading view. On the first preparation it marks the
 * video prepared, starts playback and sends message 998 to resultHandler. On any later preparation
 * it only seeks to remainingSeconds, with no new start and no new message.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;
import android.view.View;

final class DoVideoSharePreparedListener implements MediaPlayer.OnPreparedListener {

  final DoVideoShareActivity activity;

  DoVideoSharePreparedListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    activity.videoLoadingView.setVisibility(View.GONE);
    if (!activity.videoPrepared) {
      DoVideoShareActivity.markVideoPrepared(activity);
      activity.videoPlayer.start();
      activity.resultHandler.sendEmptyMessage(998);
    } else {
      activity.videoPlayer.seekTo(activity.remainingSeconds);
    }
  }
}
