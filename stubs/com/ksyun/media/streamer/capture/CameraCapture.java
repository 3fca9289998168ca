// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

/** Camera source of the streamer; no camera is opened here, so there are no parameters. */
public class CameraCapture {
    private Camera.Parameters parameters;

    public Camera.Parameters getCameraParameters() { return parameters; }
    public void setCameraParameters(Camera.Parameters parameters) { this.parameters = parameters; }
}
