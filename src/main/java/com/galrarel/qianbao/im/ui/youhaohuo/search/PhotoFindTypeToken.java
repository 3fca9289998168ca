/*
 * Gson TypeToken capturing QBDataResponse<List<PhotoFindInfo>>, the generic type of the all-photos
 * reply, which a plain Class object cannot express.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoFindInfo;

import java.util.List;

/**
 * 全部图片接口返回数据的解析类型
 */
final class PhotoFindTypeToken extends TypeToken<QBDataResponse<List<PhotoFindInfo>>> {
    final PhotoFindFragment outer;

    PhotoFindTypeToken(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }
}
