package com.galrarel.qianbao.im.ui.mepage.data;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.me.MeStandInfo;

/**
 * Gson TypeToken that captures QBDataResponse<MeStandInfo> so the generic type survives erasure;
 * the presenter field is only stored.
 */
final class MeStandInfoType extends TypeToken<QBDataResponse<MeStandInfo>> {

    final MeDataManager presenter;

    MeStandInfoType(MeDataManager presenter) {
        this.presenter = presenter;
    }
}
