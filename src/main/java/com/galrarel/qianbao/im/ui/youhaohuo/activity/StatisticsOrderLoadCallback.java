/*
 * Reports an order to the server after the sub-project login ends. It hides the waiting dialog
 * shown by onPrepareLogin and builds the request parameters from the login chain and the
 * activity's flags. It then posts them to the order URL; StatisticsOrderResponseType parses the
 * reply and StatisticsOrderResponseListener handles it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

import java.util.HashMap;

final class StatisticsOrderLoadCallback implements SubProjectLogin.LoginStateListener {

    final StatisticsLoginListener callback;
    final String userId;

    StatisticsOrderLoadCallback(StatisticsLoginListener statisticsLoginListener, String callbackUserId) {
        callback = statisticsLoginListener;
        userId = callbackUserId;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {
        callback.activity.hideWaitingDialog();
        // The request is built and sent whether or not success is true.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", callback.orderId);
        params.put("userId", userId);
        params.put("source", callback.activity.platform);
        // device is the constant "2" for every call.
        params.put("device", "2");
        // Boolean flags are sent as "1" or "0". Note that isPromotion reads the activity's
        // reloadPending field.
        params.put("isPromotion", callback.activity.reloadPending ? "1" : "0");
        params.put("isPay", callback.activity.isPaySuccess ? "1" : "0");
        params.put("channel", StuffStatistics.cachedPage);
        callback.activity.getDataFromServer(0, ServerUrl.URL_STUFF_ORDER, params, new StatisticsOrderResponseType(this), new StatisticsOrderResponseListener(this), null);
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        callback.activity.showWaitingDialog();
    }
}
