/*
 * Runnable that clears the camera option view's focus flag and invalidates it, so the next draw
 * leaves out the focus mark.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

final class CameraOptionRefreshTask implements Runnable {

    final CameraOptionView cameraOptionView;

    CameraOptionRefreshTask(CameraOptionView cameraOptionView) {
        this.cameraOptionView = cameraOptionView;
    }

    @Override
    public final void run() {
        cameraOptionView.focusShown = false;
        cameraOptionView.invalidate();
    }
}
