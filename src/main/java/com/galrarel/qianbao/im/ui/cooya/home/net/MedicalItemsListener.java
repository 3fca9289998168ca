/*
 * Unwraps a medical item list response and passes only its item list to the callback, then hides
 * the waiting dialog that loadMedicalItems showed.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class MedicalItemsListener implements Response.Listener {
    final HomeApi.MedicalItemsCallback callback;
    final BaseActivity activity;

    MedicalItemsListener(HomeApi.MedicalItemsCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        MedicalItemListModel model = (MedicalItemListModel) result;
        // Only the list leaves here; any other field of the parsed model is dropped.
        callback.onItemsLoaded(model.getData());
        activity.hideWaitingDialog();
    }
}
