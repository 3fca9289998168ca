/*
 * Stores the balance returned by the server in the shared HomeUserInfo instance after hiding the
 * waiting dialog.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class CustomBalanceResponseListener
    implements com.android.volley.Response.Listener
{

    final DistributionCustomActivity activity;

    CustomBalanceResponseListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBStringDataModel)obj;
        activity.hideWaitingDialog();
        String data = ((QBStringDataModel) (obj)).getData();
        // The string payload is saved as-is with no error-code check, so whatever the reply
        // carries overwrites the singleton's balance.
        HomeUserInfo.getInstance().setBalance(data);
    }
}
