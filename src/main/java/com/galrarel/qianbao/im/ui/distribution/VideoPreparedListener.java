/*
 * Once the video is prepared, hides the loading indicator, logs the duration, resumes playback
 * unless a seek is pending and starts the countdown from remainingSeconds.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.media.MediaPlayer;
import android.view.View;

import com.galrarel.qianbao.im.utils.LogX;

/*package*/ final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ VideoPreparedListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.videoLoading.setVisibility(View.GONE);
        LogX.getInstance().d("xxx", "getDuration " + activity.videoView.getDuration());
        if (!activity.seekPending) {
            activity.resumeVideo();
        }
        // The countdown starts even while a seek is pending.
        activity.startCountdown(activity.remainingSeconds);
    }
}
