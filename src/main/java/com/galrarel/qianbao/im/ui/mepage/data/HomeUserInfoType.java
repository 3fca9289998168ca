/*
 * Gson TypeToken that captures QBDataResponse<HomeUserInfo> so the generic type survives erasure;
 * the presenter field is only stored.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class HomeUserInfoType extends TypeToken<QBDataResponse<HomeUserInfo>> {

    final MeDataManager presenter;

    HomeUserInfoType(MeDataManager presenter) {
        this.presenter = presenter;
    }
}
