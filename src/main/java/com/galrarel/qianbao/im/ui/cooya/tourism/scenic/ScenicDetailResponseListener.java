package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Passes the model on unchecked, so it may be null. If the callback throws, the dialog stays
 * visible.
 */
final class ScenicDetailResponseListener implements u.b_2 {
    final ScenicApi.ScenicDetailCallback callback;
    final BaseActivity activity;

    ScenicDetailResponseListener(ScenicApi.ScenicDetailCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
        ScenicDetailModel model = (ScenicDetailModel) response;
        callback.onDetailLoaded(model);
        activity.hideWaitingDialog();
    }
}
