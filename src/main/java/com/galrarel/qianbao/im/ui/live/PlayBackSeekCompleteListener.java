/*
 * Only logs when a seek finishes; it has no other effect on the player or the controls.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    final PlayBackActivity activity;

    PlayBackSeekCompleteListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeekComplete(final IMediaPlayer mp) {
        Log.e("Robin=", "onSeekComplete...............");
    }
}
