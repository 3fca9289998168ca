/*
 * Handles a user-info response. Data is stored on MeDataManager, saved to the local HomeUserInfo
 * cache, passed to the HomeUserInfoCallback and announced through the manager, after which order
 * counts are requested. A null response or null data skips all of that, but the finish callback is
 * still notified.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 加载"我"页面顶部用户信息监听器
 * 
 * @see {@link MeDataManager}
 */
final class HomeUserInfoListener implements com.android.volley.Response.Listener {

    final MeDataManager presenter;
    final HomeUserInfoCallback callback;
    final HomepageCallback finishCallback;

    HomeUserInfoListener(MeDataManager presenter, HomeUserInfoCallback callback, HomepageCallback finishCallback) {
        this.presenter = presenter;
        this.callback = callback;
        this.finishCallback = finishCallback;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // Unchecked cast: a response of any other type throws ClassCastException here, before
        // finishCallback is reached.
        QBDataResponse<HomeUserInfo> homeUserInfoResponse = (QBDataResponse<HomeUserInfo>) response;
        if (homeUserInfoResponse != null && homeUserInfoResponse.getData() != null) {
            presenter.userInfo = homeUserInfoResponse.getData();

            // 更新本地缓存用户信息
            HomeUserInfo.getInstance().saveHomeUserInfo(presenter.userInfo);

            if (callback != null) {
                callback.onUserInfoLoaded(presenter.userInfo);
            }
            presenter.notifyDataChanged();

            // Order counts are fetched only after user info has arrived; null is passed as the
            // callback.
            presenter.loadOrderNums(null);
        }
        // Outside the if, so loading ends even when the response carried no data.
        presenter.notifyHomepageCallback(finishCallback);
    }
}
