/*
 * Handles the report response. Only response code 1000 shows a toast, using the server's data or a
 * default message, and closes the screen. Any other code leaves the screen open and shows nothing.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ReportResponseListener implements com.android.volley.Response.Listener {

    final ReportGoodsActivity activity;

    ReportResponseListener(ReportGoodsActivity reportGoodsActivity) {
        this.activity = reportGoodsActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBStringDataModel qBStringDataModel = (QBStringDataModel) response;
        if (qBStringDataModel.getResponseCode() == 1000) {
            ShowUtils.showToast(TextUtils.isEmpty(qBStringDataModel.getData()) ? "已接受你的举报，将尽快处理" : qBStringDataModel.getData());
            this.activity.finish();
        }
    }
}
