/*
 * Gson TypeToken that captures QBDataResponse<SearchImageUploadResponse> so that
 * PhotoShopUploadCallback can parse the upload reply with its full generic type.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchImageUploadResponse;

final class UploadResponseType extends TypeToken<QBDataResponse<SearchImageUploadResponse>> {

    final PhotoShopUploadCallback callback;

    UploadResponseType(PhotoShopUploadCallback callback) {
        this.callback = callback;
    }

}
