/*
 * Lets the user seek while the controls stay on screen. Dragging cancels the pending
 * controllerHider, and releasing seeks to the bar's position and schedules the hider again.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.SeekBar;

final class PlayBackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayBackActivity activity;

    PlayBackSeekBarListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // nothing to do.
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        activity.progressUpdater.removeCallbacks(activity.controllerHider);
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        activity.player.seekTo(seekBar.getProgress());
        // Removing before posting keeps a single pending hider, so the controls hide 5000 ms after
        // the last release.
        activity.progressUpdater.removeCallbacks(activity.controllerHider);
        activity.progressUpdater.postDelayed(activity.controllerHider, 5000L);
    }
}
