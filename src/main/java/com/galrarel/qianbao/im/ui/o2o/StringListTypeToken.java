package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Store name suggestions: a list of strings.
 */
final class StringListTypeToken extends TypeToken<QBListResponse<String>> {

    final AspectantNearByStoreActivity.NearByStoreCallback callback;

    StringListTypeToken(AspectantNearByStoreActivity.NearByStoreCallback callback) {
        this.callback = callback;
    }
}
