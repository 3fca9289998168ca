/*
 * Handles a successful custom-detail request. It hides the waiting dialog, stores the returned
 * model on the fragment and renders it. It then enables the ok button, which ErrorMessageListener
 * disables when the request fails.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.custom.DisLongCustomModel;

/**
 * 获取定制详情成功时监听
 */
final class CustomModelResponseListener implements Response.Listener {
    final LongCustomTaskFragment helper;

    CustomModelResponseListener(LongCustomTaskFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<DisLongCustomModel> res = (QBDataResponse<DisLongCustomModel>) response;
        helper.hideWaitingDialog();
        // The model must be stored before showCustomModel, which reads it from the fragment.
        helper.customModel = res.getData();

        helper.showCustomModel();
        helper.okTv.setEnabled(true);
    }
}
