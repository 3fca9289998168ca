/*
 * Drives the puzzle piece from a seek bar: every progress change moves the piece, and releasing
 * the thumb asks the puzzle view to verify where the piece landed.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.SeekBar;

/**
 * SeekBar listener
 */
final class PuzzleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VerifyPuzzleActivity activity;

    PuzzleSeekBarListener(VerifyPuzzleActivity verifyPuzzleActivity) {
        this.activity = verifyPuzzleActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset is the per-step distance the view reports for the bar's maximum, times the
        // current progress. If that step were 3 and progress 40, the piece moves 120. fromUser is
        // ignored, so resets made in code move the piece too.
        activity.puzzleView.setUnitMoveDistance(activity.puzzleView.getUnitDistance(seekBar.getMax()) * progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Verification happens only on release, not on each intermediate progress change.
        activity.puzzleView.verifyPosition();
    }
}
