/*
 * Handles the merchant riches response that feeds the fortune fragment. It ends the
 * pull-to-refresh state, stores the payload's data on the fragment, and then chains a second
 * request for the signed-in user's home page. That request's result is applied by
 * UserHomeInfoListener, and its errors go to EmptyErrorListener. The fragment redraws from the
 * stored data right away, before the second response arrives.
 */
package com.galrarel.qianbao.im.ui.fortune;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.model.assets.RichesHome;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class MerchantRichesListener implements Response.Listener {
    final MerchantFragment fragment;

    MerchantRichesListener(MerchantFragment merchantFragment) {
        this.fragment = merchantFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        RichesHome richesHome = (RichesHome) response;
        // This runs first so the refresh indicator stops even when the body is null.
        this.fragment.rootScrollView.onRefreshComplete();
        if (richesHome != null) {
            // Only the inner data object is kept, and refreshViews below reads it from the
            // fragment.
            this.fragment.richesHome = richesHome.getData();
            OrderNums orderNums = this.fragment.richesHome.getOrderNums();
            // the sum is computed but not used
            BigDecimal add = new BigDecimal(orderNums.getRefundingNum()).add(new BigDecimal(orderNums.getWaitingDispathNum()));
            HomeUserInfo instance = HomeUserInfo.getInstance();
            HashMap hashMap = new HashMap();
            // The request asks for the current user's own page by passing that user's id as
            // friendId.
            hashMap.put("friendId", instance.getUserId());
            this.fragment.getDataFromServer(1, ServerUrl.URL_USER_HOME_PAGE, hashMap, UserHomePageInfo.class, new UserHomeInfoListener(this), new EmptyErrorListener(this));
        }
        // This also runs on a null response, redrawing with whatever riches data the fragment
        // already held.
        this.fragment.refreshViews();
    }
}
