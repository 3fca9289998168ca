/*
 * Ties the MediaPlayer's life to the surface. A new surface stores the holder and tries openVideo,
 * which also needs a URI; a destroyed surface clears the holder and releases the player.
 */
package com.quasator.player;

import android.view.SurfaceHolder;

final class SurfaceHolderCallback implements SurfaceHolder.Callback {

    final CCPlayer owner;

    SurfaceHolderCallback(CCPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        owner.surfaceHolder = holder;
        owner.openVideo();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes later openVideo calls wait for the next surfaceCreated.
        owner.surfaceHolder = null;

        if (owner.mediaPlayer != null) {
            // The URI stays set, so the next surfaceCreated reopens the same video.
            owner.mediaPlayer.reset();
            owner.mediaPlayer.release();

            owner.mediaPlayer = null;
        }
    }
}
