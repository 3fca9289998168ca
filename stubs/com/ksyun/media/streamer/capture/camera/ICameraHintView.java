// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;

/** Shows zoom and focus hints over the camera preview. */
public interface ICameraHintView {
    void updateZoomRatio(float ratio);
    void startFocus(Rect rect);
    void setFocused(boolean focused);
}
