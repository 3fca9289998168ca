package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsShopSearchErrorListener implements com.android.volley.u.a_2 {
    final LiveChooseGoodsShopSearchActivity activity;

    GoodsShopSearchErrorListener(LiveChooseGoodsShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        // The page number is left as it was, so a retry asks for the same next page.
        activity.hideWaitingDialog();
        activity.shopListView.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
