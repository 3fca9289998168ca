/*
 * Handles a successful record deletion: it shows a success toast, tells the callback, then hides
 * the waiting dialog that deleteRecords showed.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DeleteSuccessListener implements Response.Listener {
    final HomeApi.DeleteCallback callback;
    final BaseActivity activity;

    DeleteSuccessListener(HomeApi.DeleteCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        // The response body is not read; reaching this listener is enough to count as success.
        ShowUtils.showToast("删除成功！");
        callback.onDeleteSuccess();
        activity.hideWaitingDialog();
    }
}
