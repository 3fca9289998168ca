package com.galrarel.qianbao.im.ui.camera;

import android.hardware.Camera;

/**
 * Full-size picture: stops the preview and saves the JPEG, rotated for the current camera, through
 * the manager's processing task, which reports the saved path.
 */
final class FullPictureCallback implements Camera.PictureCallback {
    final CameraManager manager;

    FullPictureCallback(CameraManager cameraManager) {
        manager = cameraManager;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (manager.camera != null) manager.camera.stopPreview();
        manager.previewing = false;
        manager.new PictureProcessTask(data).execute(new String[0]);
    }
}
