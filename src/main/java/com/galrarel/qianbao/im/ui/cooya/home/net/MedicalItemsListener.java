package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Unwraps the list from MedicalItemListModel before passing it on, then closes the dialog opened
 * by loadMedicalItems.
 */
final class MedicalItemsListener implements u.b_2 {
    final HomeApi.MedicalItemsCallback callback;
    final BaseActivity activity;

    MedicalItemsListener(HomeApi.MedicalItemsCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object result) {
        MedicalItemListModel model = (MedicalItemListModel) result;
        callback.onItemsLoaded(model.getData());
        activity.hideWaitingDialog();
    }
}
