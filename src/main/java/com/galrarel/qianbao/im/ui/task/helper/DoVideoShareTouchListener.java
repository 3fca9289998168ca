/*
 * Toggles the video controls on a finger-down touch, and ignores the touch while the loading view
 * is visible. If the control button is showing, the controls are hidden; otherwise they are shown
 * through showControlsTemporarily.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DoVideoShareTouchListener implements View.OnTouchListener {

  final DoVideoShareActivity activity;

  DoVideoShareTouchListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The touch is reported to the NBS event tracer before it is handled.
    NBSEventTrace.onTouchEvent(v, event);
    if (event.getAction() == MotionEvent.ACTION_DOWN &&
        activity.videoLoadingView.getVisibility() != View.VISIBLE) {
      if (activity.videoControlButton.getVisibility() == View.VISIBLE) {
        activity.hideControls();
      } else {
        DoVideoShareActivity.showControlsTemporarily(activity);
      }
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
