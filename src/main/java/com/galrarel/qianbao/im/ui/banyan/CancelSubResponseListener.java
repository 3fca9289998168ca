/*
 * Handles the reply to the cancel-subscription request sent by
 * DataHelperHtmlActivity.cancelSubscription and shows a toast with the outcome.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.banyan.BaoYanSubDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CancelSubResponseListener implements Response.Listener {
    final DataHelperHtmlActivity activity;

    CancelSubResponseListener(DataHelperHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        // A null model is ignored without a message. When getIsCancelSuccess() equals 1, the page
        // is reloaded and the subscription state is queried again, so the options menu is rebuilt
        // from the new flags. Any other value only shows the failure toast.
        BaoYanSubDataModel model = (BaoYanSubDataModel) result;
        if (model != null) {
            BaoYanSubDataModel data = model.getData();
            if (data.getIsCancelSuccess() == 1) {
                ShowUtils.showToast(activity.mContext, "取消订阅成功");
                activity.refresh();
                activity.queryCancelSubscription();
            } else {
                ShowUtils.showToast(activity.mContext, "取消订阅失败");
            }
        }
    }
}
