/*
 * Copies each buffering percentage from the MediaPlayer into CCPlayer, which reports it only once
 * the player is prepared.
 */
package com.quasator.player;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final CCPlayer owner;

    BufferingListener(CCPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        owner.bufferPercentage = percent;
    }
}
