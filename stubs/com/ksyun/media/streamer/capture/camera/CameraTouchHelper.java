// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

/** Touches on the preview: a tap shows a focus hint where it landed (there is no camera to focus here). */
public class CameraTouchHelper implements View.OnTouchListener {
    private CameraCapture cameraCapture;
    private ICameraHintView hintView;

    public void setCameraCapture(CameraCapture cameraCapture) { this.cameraCapture = cameraCapture; }
    public void setCameraHintView(ICameraHintView hintView) { this.hintView = hintView; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && hintView != null) {
            int x = (int) event.getX(), y = (int) event.getY();
            hintView.startFocus(new Rect(x - 50, y - 50, x + 50, y + 50));
            hintView.setFocused(false);
        }
        return true;
    }
}
