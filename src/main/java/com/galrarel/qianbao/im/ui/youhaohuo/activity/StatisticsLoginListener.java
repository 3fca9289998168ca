/*
 * Starts the statistics screen's sub-project login once the app login succeeds. It passes the
 * order id given at construction, and the current user id, on to StatisticsOrderLoadCallback. A
 * cancelled login finishes the activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffLoginRequest;

final class StatisticsLoginListener implements BaseActivity.LoginResultListener {

    final StuffStatisticsActivity activity;
    final String orderId;

    StatisticsLoginListener(StuffStatisticsActivity stuffStatisticsActivity, String loginOrderId) {
        activity = stuffStatisticsActivity;
        orderId = loginOrderId;
    }

    @Override
    public final void onLoginSucess(boolean isAutoLogin) {
        // The user id is kept in a local and carried by the callback, rather than stored on the
        // activity as the other login listeners do.
        String userId = HomeUserInfo.getInstance().getUserId();
        new StuffLoginRequest(activity.mContext).setListener(new StatisticsOrderLoadCallback(this, userId)).startLogin();
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }
}
