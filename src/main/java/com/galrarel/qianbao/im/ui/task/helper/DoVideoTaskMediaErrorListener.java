/*
 * Handles a MediaPlayer error on the task-video screen. It stops the player and shows a one-button
 * prompt titled "Sorry" that tells the user video playback failed and to try again later. Both
 * confirm and cancel lead to the activity's onBackPressed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.media.MediaPlayer;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DoVideoTaskMediaErrorListener implements MediaPlayer.OnErrorListener {

  final DoVideoTaskActivity owner;

  DoVideoTaskMediaErrorListener(DoVideoTaskActivity owner) {
    this.owner = owner;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    owner.player.stop();
    // A new dialog is built only when none is showing, so repeated errors do not stack dialogs.
    if (owner.promptDialog == null || !owner.promptDialog.isShowing()) {
      owner.promptDialog = new MyPromptDialog(owner.mContext);
      owner.promptDialog.setButtonVisiableModel(1);
      owner.promptDialog.setTitle("对不起");
      owner.promptDialog.setConfirmButtonText("知道了");
      owner.promptDialog.setMsg("视频播放失败，请稍候重试");
      owner.promptDialog.setCancelable(true);
      owner.promptDialog.setClickListener(new DoVideoTaskErrorDialogClickListener(this));
      owner.promptDialog.setOnCancelListener(new DoVideoTaskErrorCancelListener(this));
      owner.promptDialog.showDialog();
    }
    // Returning false reports the error as unhandled. Under MediaPlayer's contract, that also
    // fires the completion listener.
    return false;
  }
}
