/*
 * Forwards seek completion from the MediaPlayer to the user's listener on CCPlayer, if one is set;
 * CCPlayer's state is left untouched.
 */
package com.quasator.player;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final CCPlayer owner;

    SeekCompleteListener(CCPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        if (owner.seekCompleteListener != null) {
            owner.seekCompleteListener.onSeekComplete(mediaPlayer);
        }
    }
}
