/*
 * Handles a MediaPlayer error on the share-video screen. It stops videoPlayer and shows a
 * one-button prompt titled "Sorry" that tells the user video playback failed and to try again
 * later. Both the confirm button and cancelling the dialog lead to the activity's onBackPressed
 * through the two dialog listeners.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DoVideoShareMediaErrorListener implements MediaPlayer.OnErrorListener {

  final DoVideoShareActivity activity;

  DoVideoShareMediaErrorListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
    activity.videoPlayer.stop();
    // The null and isShowing check means repeated errors do not stack dialogs. A new dialog
    // replaces the field only when none is visible.
    if (activity.promptDialog == null || !activity.promptDialog.isShowing()) {
      activity.promptDialog = new MyPromptDialog(activity.mContext);
      activity.promptDialog.setButtonVisiableModel(1);
      activity.promptDialog.setTitle("对不起");
      activity.promptDialog.setConfirmButtonText("知道了");
      activity.promptDialog.setMsg("视频播放失败，请稍候重试");
      activity.promptDialog.setCancelable(true);
      activity.promptDialog.setClickListener(new DoVideoShareErrorDialogClickListener(this));
      activity.promptDialog.setOnCancelListener(new DoVideoShareErrorCancelListener(this));
      activity.promptDialog.showDialog();
    }
    // Returning false reports the error as unhandled. Under MediaPlayer's contract, that also
    // fires the player's completion listener.
    return false;
  }
}
