/*
 * Success handler for the goods detail request: it closes the waiting dialog, starts the balance
 * request, then stores the returned DistributionDetailItem on the activity and binds it to the
 * views.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            DistributionGoodsActivity

final class DistributionGoodsDetailListener implements com.android.volley.Response.Listener {

    final DistributionGoodsActivity activity;

    DistributionGoodsDetailListener(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        this.activity.fetchUserBalance();
        // The item is stored on the activity before binding, so bindDetail and any other code that
        // reads detailItem see the same object.
        this.activity.detailItem = (DistributionDetailItem) response.getData();
        this.activity.bindDetail(this.activity.detailItem);
    }
}
