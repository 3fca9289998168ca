/*
 * Gson TypeToken that captures QBDataResponse<OrderNums> so the generic type survives erasure; the
 * presenter field is only stored.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNums;

final class OrderNumsType extends TypeToken<QBDataResponse<OrderNums>> {

    final MeDataManager presenter;

    OrderNumsType(MeDataManager presenter) {
        this.presenter = presenter;
    }
}
