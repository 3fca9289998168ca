/*
 * Gson TypeToken that captures QBDataResponse<List<PhotoMenuInfo>>, the type
 * PhotoMenuResponseListener receives, which a plain class literal cannot express after erasure.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoMenuInfo;

import java.util.List;

final class PhotoMenuResponseType extends TypeToken<QBDataResponse<List<PhotoMenuInfo>>> {

    final PhotoShopListActivity activity;

    PhotoMenuResponseType(PhotoShopListActivity activity) {
        this.activity = activity;
    }

}
