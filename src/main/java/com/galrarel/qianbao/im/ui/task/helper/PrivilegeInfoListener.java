/*
 * Passes the privilege information from a successful response on to the activity for display.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.PrivilegeInfo;

/** 获取特权信息请求回调 */
final class PrivilegeInfoListener implements Response.Listener {
    final BaseTaskHelperPayActivity activity;

    PrivilegeInfoListener(BaseTaskHelperPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object result) {
        PrivilegeInfo info = (PrivilegeInfo) result;
        // The response and its payload share the PrivilegeInfo type, and getData gives the inner
        // object that is shown.
        PrivilegeInfo privilegeInfo = info.getData();
        activity.showPrivilegeInfo(privilegeInfo);
    }
}
