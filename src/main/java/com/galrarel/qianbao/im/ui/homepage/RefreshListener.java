/*
 * Drives pull-to-refresh on the home list. Pulling down reloads the home modules through
 * HomepageManager, and pulling up asks GoodsRecommendManager for more recommended goods. The
 * fragment receives the completion and error callbacks.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.GoodsRecommendManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageManager;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.RedEnvelopeRainInfo;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final HomepageFragment fragment;

    RefreshListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
        // The first load clears the flag and passes the pop-ad listener, so pop-ads are requested
        // only then; later pulls pass null and also check the rain rule.
        if (fragment.firstLoad) {
            fragment.firstLoad = false;
            HomepageManager.getInstance().refresh(fragment, fragment.dataListener);
        } else {
            //红包雨
            QianbaoApplication.getInstance().getRequestQueue().cancelAll("request_rain_info");
            QBaoJsonRequest<QBDataResponse<RedEnvelopeRainInfo>> docRequest = new QBaoJsonRequest<>("https://coupon.shop.example/cpExternal/couponRainRule.html", new RedEnvelopeRainTypeToken(fragment), new RedEnvelopeRainResponseListener(fragment), null);
            docRequest.setTag("request_rain_info");
            QianbaoApplication.getInstance().getRequestQueue().add(docRequest);
            HomepageManager.getInstance().refresh(fragment, null);
        }

    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
        GoodsRecommendManager.getInstance().loadProducts(HomepageManager.getInstance(), fragment);
    }

}
