/*
 * Success handler that marks the goods item as collected. It sets the activity's collectStatus to
 * true, refreshes the collect menu, toasts the server's text or a fixed default, hides the waiting
 * dialog and mirrors the flag into goodsInfo.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CollectResponseListener implements com.android.volley.Response.Listener {
    final GoodsDetailActivity activity;

    CollectResponseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel resultModel = (QBStringDataModel)response;
        this.activity.collectStatus = true;
        this.activity.updateCollectMenu();
        String releaseStr = "收藏成功";
        if (!TextUtils.isEmpty(resultModel.getData())) {
            releaseStr = resultModel.getData();
        }
        ShowUtils.showToast(releaseStr);
        this.activity.hideWaitingDialog();
        // Copying the flag keeps goodsInfo in step with the activity's collectStatus.
        this.activity.goodsInfo.setCollectStatus(this.activity.collectStatus);
    }
}
