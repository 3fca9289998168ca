/*
 * Forwards camera face-detection results to a Handler as message what=0, with the Face array in
 * obj; a null result sends nothing.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class FaceDetectListener implements Camera.FaceDetectionListener {

    private Context context;
    private Handler handler;

    public FaceDetectListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onFaceDetection(Camera.Face[] faces, Camera camera) {
        Log.i("FaceDetect", "onFaceDetection...");
        // An empty array still sends a message, so the handler must accept zero faces.
        if (faces != null) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = faces;
            msg.sendToTarget();
        }
    }
}
