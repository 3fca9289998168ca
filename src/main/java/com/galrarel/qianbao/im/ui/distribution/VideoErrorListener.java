/*
 * Reacts to a video playback error by notifying the video view and showing a "对不起" (sorry) dialog
 * saying playback failed. Both the dialog's confirm path and its cancel path leave the screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.media.MediaPlayer;

import com.galrarel.qianbao.im.views.MyPromptDialog;

/*package*/ final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ VideoErrorListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.videoView.onPlayError();
        // A new dialog is built only when none exists or the current one is not showing, so
        // repeated errors do not stack dialogs.
        if (activity.promptDialog==null||!activity.promptDialog.isShowing()){
            activity.promptDialog= new MyPromptDialog(activity.mContext);
            activity.promptDialog.setButtonVisiableModel(1);
            activity.promptDialog.setTitle("对不起");
            activity.promptDialog.setConfirmButtonText("知道了");
            activity.promptDialog.setMsg("视频播放失败，请稍候重试");
            activity.promptDialog.setCancelable(true);
            activity.promptDialog.setClickListener(new VideoErrorDialogClickListener(this));
            activity.promptDialog.setOnCancelListener(new VideoErrorDialogCancelListener(this));
            activity.promptDialog.showDialog();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener if one is set.
        return false;
    }
}
