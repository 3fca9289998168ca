/*
 * Receives the subscription-state reply and copies its show-cancel flag and client-show value into
 * the activity's static fields.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.banyan.BaoYanSubDataModel;

final class SubDataResponseListener implements Response.Listener {
    final DataHelperHtmlActivity activity;

    SubDataResponseListener(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        BaoYanSubDataModel model = (BaoYanSubDataModel) result;
        if (model != null) {
            BaoYanSubDataModel data = model.getData();
            // A null model is ignored. After the values are stored, the menu is invalidated so
            // onCreateOptionsMenu runs again and shows the cancel item only when showCancelSub is
            // 1.
            DataHelperHtmlActivity.showCancelSub = data.getIsShowCancelSub();
            DataHelperHtmlActivity.clientShow = data.getClientshow();
            activity.supportInvalidateOptionsMenu();
        }
    }
}
