/*
 * Gson type token for CameraInfo, used by CameraManager.startCamera to turn the camera request
 * JSON into that model.
 */
package com.galrarel.qianbao.im.ui.camera;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.CameraInfo;

final class CameraInfoToken extends TypeToken<CameraInfo> {

    final CameraManager manager;

    CameraInfoToken(CameraManager cameraManager) {
        super();
        this.manager = cameraManager;
    }
}
