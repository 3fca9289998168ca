/*
 * When the current player finishes, snaps the playback controls to their end state. The elapsed
 * text shows the full duration, the seek bar sits at its maximum, the button shows the play image
 * and progressUpdater is stopped.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;

final class PlayBackCompletionListener implements IMediaPlayer.OnCompletionListener {
    final PlayBackActivity activity;

    PlayBackCompletionListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final IMediaPlayer mp) {
        Log.e("Robin=", "mOnCompletionListener");
        // The log line above runs for every player, but the updates below apply only to the
        // current source and only when isSilenceAuth holds.
        if (!activity.isCurrentSource(mp)) {
            return;
        }
        if (activity.isSilenceAuth()) {
            activity.progressText.setText(TextFormatter.formatDuration((int) mp.getDuration()));
            activity.seekBar.setProgress(activity.seekBar.getMax());
            activity.pauseButton.setImageResource(R.drawable.player_media_play);
            activity.progressUpdater.stop();
        }
    }
}
