/*
 * Success handler for the balance request on the goods screen: it closes the waiting dialog and
 * saves the returned string as the balance on the shared HomeUserInfo singleton. Unlike the custom
 * distribution screen's handler, it does not ask the activity to redraw anything.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            DistributionGoodsActivity

final class DistributionGoodsBalanceListener implements com.android.volley.Response.Listener {

    final DistributionGoodsActivity activity;

    DistributionGoodsBalanceListener(DistributionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBStringDataModel model = (QBStringDataModel) obj;
        this.activity.hideWaitingDialog();
        String s = model.getData();
        HomeUserInfo.getInstance().setBalance(s);
    }
}
