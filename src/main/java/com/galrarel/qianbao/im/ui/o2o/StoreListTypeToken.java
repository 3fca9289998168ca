package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.o2o.O2OStoreInfo;
import com.google.gson.reflect.TypeToken;

final class StoreListTypeToken extends TypeToken<QBListResponse<O2OStoreInfo>> {

    final AspectantStoreSearchResultActivity activity;

    StoreListTypeToken(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }
}
