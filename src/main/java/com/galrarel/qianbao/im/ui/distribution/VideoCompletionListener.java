/*
 * When playback completes, schedules a CompletionDelayTask on the activity's uiHandler so that the
 * video resumes one second later.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.media.MediaPlayer;

/*package*/ final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ VideoCompletionListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.uiHandler.postDelayed(new CompletionDelayTask(this), 1000);
    }

}
