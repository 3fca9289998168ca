/*
 * Success handler that marks the goods item as not collected. It clears the activity's
 * collectStatus, refreshes the collect menu, shows a toast, hides the waiting dialog and copies
 * the flag into goodsInfo.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CancelCollectListener implements com.android.volley.Response.Listener {
    final GoodsDetailActivity activity;

    CancelCollectListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel resultModel = (QBStringDataModel)response;
        this.activity.collectStatus = false;
        this.activity.updateCollectMenu();
        String releaseStr = "取消收藏成功";
        // When the server sends non-empty text, that text replaces the fixed default toast.
        if (!TextUtils.isEmpty(resultModel.getData())) {
            releaseStr = resultModel.getData();
        }
        ShowUtils.showToast(releaseStr);
        this.activity.hideWaitingDialog();
        this.activity.goodsInfo.setCollectStatus(this.activity.collectStatus);
    }
}
