/*
 * Reacts to the outcome of the sliding puzzle: success shows a toast, sets RESULT_OK and closes
 * the activity, while failure shows a toast and moves the seek bar back to zero for another try.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.Toast;
import android.app.Activity;

/**
 * Result listener
 */
final class PuzzleResultListener implements DouYuView.ResultCallback {
    final VerifyPuzzleActivity activity;

    PuzzleResultListener(VerifyPuzzleActivity verifyPuzzleActivity) {
        this.activity = verifyPuzzleActivity;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, "亲，成功啦！", Toast.LENGTH_SHORT).show();
        // The result is set before finish so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, "亲，拼图失败哦，请稍慢拖拽啦！", Toast.LENGTH_SHORT).show();
        // Setting progress to 0 fires PuzzleSeekBarListener.onProgressChanged, which moves the
        // piece back with a distance of 0.
        activity.seekBar.setProgress(0);
    }
}
