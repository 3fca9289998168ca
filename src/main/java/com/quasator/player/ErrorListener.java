/*
 * Puts CCPlayer in the error state and forwards the error to the user's listener.
 */
package com.quasator.player;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    final CCPlayer owner;

    ErrorListener(CCPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        owner.playerState = -1;

        if (owner.errorListener != null) {
            if (!owner.errorListener.onError(owner.mediaPlayer, what, extra)) {
                ;
            }
        }

        // Returning true marks the error as handled, so the MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
