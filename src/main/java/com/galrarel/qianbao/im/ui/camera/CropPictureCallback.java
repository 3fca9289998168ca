/*
 * Handles JPEG data from takeThumbnail: decodes it, stops preview, keeps the middle vertical third
 * rotated by 90 degrees and passes it to CameraCallback as Base64.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

final class CropPictureCallback implements Camera.PictureCallback {

    final CameraManager manager;

    CropPictureCallback(CameraManager cameraManager) {
        manager = cameraManager;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
            manager.camera.stopPreview();
            manager.previewing = false;
        }
        // An empty string, not null, reaches onTaskResult when no data arrived or decoding failed.
        String filePath = "";
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            // The crop starts at x = width/3, is width/3 wide and takes the full height, e.g. a
            // 3000x2000 image keeps columns 1000 to 1999 and becomes 2000x1000 after rotation.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 3, 0,
                    bitmap.getWidth() / 3, bitmap.getHeight(), matrix,
                    true);
            filePath = PhotoFileUtil.encodeToBase64(bitmap2);
            if (!bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (manager.callback != null) {
            manager.callback.onTaskResult(filePath);
        }
    }
}
