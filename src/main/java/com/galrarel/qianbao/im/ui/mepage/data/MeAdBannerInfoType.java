/*
 * Gson TypeToken that captures QBDataResponse<MeAdBannerInfo> so the generic type survives
 * erasure; the presenter field is only stored.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeAdBannerInfo;

final class MeAdBannerInfoType extends TypeToken<QBDataResponse<MeAdBannerInfo>> {

    final MeDataManager presenter;

    MeAdBannerInfoType(MeDataManager presenter) {
        this.presenter = presenter;
    }
}
