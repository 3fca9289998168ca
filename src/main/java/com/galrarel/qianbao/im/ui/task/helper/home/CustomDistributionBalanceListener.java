/*
 * Success handler for the balance request on the custom distribution screen: it closes the waiting
 * dialog, stores the returned string as the balance on the shared HomeUserInfo singleton, and then
 * asks the activity to redisplay the balance after the store.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.helper.home:
//            NewCustomDistributionActivity

final class CustomDistributionBalanceListener implements com.android.volley.Response.Listener {

    final NewCustomDistributionActivity activity;

    CustomDistributionBalanceListener(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBStringDataModel model = (QBStringDataModel) obj;
        this.activity.hideWaitingDialog();
        String s = model.getData();
        HomeUserInfo.getInstance().setBalance(s);
        this.activity.refreshBalance();
    }
}
