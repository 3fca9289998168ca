package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.banyan.BaoYanSubDataModel;

final class SubDataResponseListener implements u.b_2 {
    final DataHelperHtmlActivity activity;

    SubDataResponseListener(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object result) {
        BaoYanSubDataModel model = (BaoYanSubDataModel) result;
        if (model != null) {
            BaoYanSubDataModel data = model.getData();
            DataHelperHtmlActivity.showCancelSub = data.getIsShowCancelSub();
            DataHelperHtmlActivity.clientShow = data.getClientshow();
            activity.supportInvalidateOptionsMenu();
        }
    }
}
