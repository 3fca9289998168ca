/*
 * Finishes preparation: marks CCPlayer ready, notifies the user, applies any pending seek and the
 * looping flag, starts playback and shows the controller.
 */
package com.quasator.player;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener{

    final CCPlayer owner;

    PreparedListener(CCPlayer owner) {
        this.owner = owner;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        owner.playerState = 2;

        if (owner.preparedListener != null) {
            owner.preparedListener.onPrepared(mediaPlayer);
        }

        if (owner.seekPosition > 0) {
            mediaPlayer.seekTo(owner.seekPosition);
        }

        mediaPlayer.start();
        mediaPlayer.setLooping(owner.looping);

        if (owner.mediaController != null) {
            owner.mediaController.show();
        }

        // prepared is set last, so the user's onPrepared callback still sees prepared as false and
        // getBufferPercentage returning 0.
        owner.prepared = true;
        owner.duration = mediaPlayer.getDuration();
    }
}
