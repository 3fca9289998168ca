package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface: once the surface exists it opens the camera chosen by setType (type 1 is
 * the front camera, any other the back camera) through CameraManager, and releases it when the
 * surface goes away.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private int type = 0;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Registers for the surface callbacks; the camera opens in surfaceCreated. */
    public void initCamera() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int cameraId = type == 1 && android.hardware.Camera.getNumberOfCameras() > 1 ? 1 : 0;
        CameraManager.getInstance().openCamera(getContext(), holder, cameraId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().releaseCamera();
    }
}
