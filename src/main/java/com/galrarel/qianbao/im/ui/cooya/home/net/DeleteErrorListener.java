/*
 * Handles a failed record deletion from HomeApi.deleteRecords: it hides the waiting dialog, shows
 * the error through Utils.showError, then tells the callback through onDeleteError.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class DeleteErrorListener implements Response.ErrorListener {
    final BaseActivity activity;
    final HomeApi.DeleteCallback callback;

    DeleteErrorListener(BaseActivity activity, HomeApi.DeleteCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // The dialog is hidden first so that it is gone before the error is shown.
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
        callback.onDeleteError();
    }
}
