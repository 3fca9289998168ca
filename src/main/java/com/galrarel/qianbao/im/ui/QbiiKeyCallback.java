/*
 * Passes each key delivered by the camera result listener to the page by calling execQbiiJsFunc on
 * the owning handler's enclosing object under the name qbii_key, leaving the key unchanged.
 */
package com.galrarel.qianbao.im.ui;

import com.galrarel.qianbao.im.ui.camera.CameraManager;

final class QbiiKeyCallback implements CameraManager.ResultListener {
    final IntelligentCSHtmlActivity.CameraJsInterface.CameraMessageHandler owner;

    QbiiKeyCallback(IntelligentCSHtmlActivity.CameraJsInterface.CameraMessageHandler ownerHandler) {
        owner = ownerHandler;
    }

    @Override
    public final void onResult(String key) {
        owner.enclosing.execQbiiJsFunc("qbii_key", key);
    }
}
