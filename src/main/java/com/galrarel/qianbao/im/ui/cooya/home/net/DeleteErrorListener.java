package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Closes the dialog before showing the error, then lets the callback react to the failure.
 */
final class DeleteErrorListener implements u.a_2 {
    final BaseActivity activity;
    final HomeApi.DeleteCallback callback;

    DeleteErrorListener(BaseActivity activity, HomeApi.DeleteCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
        callback.onDeleteError();
    }
}
