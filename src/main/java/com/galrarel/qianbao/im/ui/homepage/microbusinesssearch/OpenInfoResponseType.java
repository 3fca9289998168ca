/*
 * Gson type token for the open-info reply, a QBDataResponse wrapping OpenInfo, paired with
 * OpenInfoListener. It keeps the activity that created it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.OpenInfo;

final class OpenInfoResponseType extends TypeToken<QBDataResponse<OpenInfo>> {
    final MicroBusinessSearchActivity activity;

    OpenInfoResponseType(MicroBusinessSearchActivity activity) {
        super();
        this.activity = activity;
    }
}
