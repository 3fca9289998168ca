/*
 * Auto-focus callback held by the camera screen. When focusing ends, the result and the camera are
 * received and no further action is taken.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.hardware.Camera;

final class PhotoShopAutoFocusCallback implements Camera.AutoFocusCallback {

    final PhotoShopActivity activity;

    PhotoShopAutoFocusCallback(PhotoShopActivity photoShopActivity) {
        activity = photoShopActivity;
    }

    @Override
    public final void onAutoFocus(boolean b, Camera camera) {
    }
}
