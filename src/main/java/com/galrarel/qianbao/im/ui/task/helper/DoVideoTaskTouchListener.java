/*
 * Toggles the video controls on a finger-down touch, and ignores the touch while the loading view
 * is visible. If ctrlButton is showing, resetControls runs; otherwise showControls runs.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DoVideoTaskTouchListener implements View.OnTouchListener {

  final DoVideoTaskActivity activity;

  DoVideoTaskTouchListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The touch is reported to the NBS event tracer before it is handled.
    NBSEventTrace.onTouchEvent(v, event);
    if (event.getAction() == MotionEvent.ACTION_DOWN &&
        activity.loadingView.getVisibility() != View.VISIBLE) {
      if (activity.ctrlButton.getVisibility() == View.VISIBLE) {
        activity.resetControls();
      } else {
        DoVideoTaskActivity.showControls(activity);
      }
    }
    // Returning false leaves the event unconsumed, so the view still gets its own touch handling.
    return false;
  }
}
