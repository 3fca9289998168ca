/*
 * Success handler for the order request: it ignores the response body, shows a toast and passes
 * "1" to TaskHelperHomeFragment.updateAppointButton.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class OrderSuccessListener implements Response.Listener {

    final TaskHelperHomeFragment fragment;

    OrderSuccessListener(TaskHelperHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ShowUtils.showToast(fragment.mContext, "已成功预约");
        TaskHelperHomeFragment.updateAppointButton(fragment, "1");
    }

}
