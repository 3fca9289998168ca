/*
 * Gson type token for QBStringDataModel, used by FaceUploadListener to parse the upload response;
 * the owner field is only stored.
 */
package com.galrarel.qianbao.im.ui.camera;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class UploadResultToken extends TypeToken<QBStringDataModel> {

    final FaceUploadListener owner;

    UploadResultToken(FaceUploadListener faceUploadListener) {
        super();
        this.owner = faceUploadListener;
    }
}
