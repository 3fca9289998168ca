/*
 * After a successful grab, shows a toast asking the user to wait for the result and starts a
 * refresh of the task list through the refresh view.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class GrabTaskSuccessListener implements Response.Listener {
    final GrabTaskActivity activity;

    GrabTaskSuccessListener(GrabTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        ShowUtils.showToast(activity.mContext, "抢成功，请等待领取结果");
        activity.refreshListView.setRefreshingOnCreate(null);
    }
}
