/*
 * Keeps the player's display in step with the surface lifecycle. The latest holder is stored on
 * the activity, attached to an existing player when the surface is created, and detached when it
 * is destroyed.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.SurfaceHolder;

final class PlayBackSurfaceCallback implements SurfaceHolder.Callback {
    final PlayBackActivity activity;

    PlayBackSurfaceCallback(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        // The holder is stored even when no player exists yet.
        activity.surfaceHolder = holder;
        if (null != activity.player) {
            activity.player.setVideoScalingMode(2);
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        activity.surfaceHolder = holder;
        if (null != activity.player) {
            activity.player.setDisplay(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        if (null != activity.player) {
            // Clearing the display stops the player from drawing to a surface that is going away.
            activity.player.setDisplay(null);
        }
    }
}
