package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsSearchErrorListener implements com.android.volley.u.a_2 {
    final LiveGoodsSearchActivity activity;

    GoodsSearchErrorListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
        // Stops the refresh spinner; currentPage is left unchanged.
        activity.goodsList.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
