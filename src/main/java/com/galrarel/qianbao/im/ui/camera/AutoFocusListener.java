/*
 * Auto-focus callback for CameraManager: after a successful focus pass it cancels auto-focus on
 * the manager's current camera, and a failed pass is left alone.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    
    final CameraManager manager;

    AutoFocusListener(CameraManager cameraManager) {
        this.manager = cameraManager;
    }
    
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            manager.camera.cancelAutoFocus();
        }
    }
}
