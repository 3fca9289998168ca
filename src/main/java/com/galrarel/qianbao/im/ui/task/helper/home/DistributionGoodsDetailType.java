/*
 * Gson type token describing QBDataResponse<DistributionDetailItem> for the goods screen; since
 * TypeToken reads its subclass's generic type, an instance lets a parser rebuild that nested type
 * at runtime.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            DistributionGoodsActivity

final class DistributionGoodsDetailType extends TypeToken<QBDataResponse<DistributionDetailItem>> {

    final DistributionGoodsActivity activity;

    DistributionGoodsDetailType(DistributionGoodsActivity activity) {
        this.activity = activity;
    }
}
