/*
 * Handles a successful cancel-subscription response by hiding the waiting dialog, showing a
 * success toast and asking the activity to refresh its page.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

/** 取消订阅请求回调 */
final class CancelSubscriptionListener implements Response.Listener {
    final BaseTaskHelperPayActivity activity;

    CancelSubscriptionListener(BaseTaskHelperPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object result) {
        // The result object is never read, so any response that reaches this listener counts as
        // success.
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity.mContext, "取消订阅成功");
        // 刷新页面
        activity.refreshPage();
    }
}
