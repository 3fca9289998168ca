/*
 * Marks CCPlayer as completed (state 5) and forwards the event to the user's completion listener,
 * passing CCPlayer's current player.
 */
package com.quasator.player;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final CCPlayer owner;

    CompletionListener(CCPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.playerState = 5;

        if (owner.completionListener != null) {
            owner.completionListener.onCompletion(owner.mediaPlayer);
        }
    }
}
