/*
 * Runnable that clears the camera option view's zoom flag and invalidates it, so the next draw
 * leaves out the zoom display.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

final class CameraOptionUpdateTask implements Runnable {

    final CameraOptionView cameraOptionView;

    CameraOptionUpdateTask(CameraOptionView cameraOptionView) {
        this.cameraOptionView = cameraOptionView;
    }

    @Override
    public final void run() {
        cameraOptionView.zoomShown = false;
        cameraOptionView.invalidate();
    }
}
