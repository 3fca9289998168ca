/*
 * Handles JPEG bytes from takeRawPicture: stops preview, clears the previewing flag and starts
 * CameraManager's PictureProcessTask to decode, rotate and save them in the background.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.hardware.Camera;

final class RawPictureCallback implements Camera.PictureCallback {

    final CameraManager manager;

    RawPictureCallback(CameraManager cameraManager) {
        manager = cameraManager;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        manager.camera.stopPreview();
        manager.previewing = false;
        manager.new PictureProcessTask(data).execute(new String[0]);
    }
}
