/*
 * Volley success listener for hot search keywords. It hands the whole model to the callback with
 * no null check, so whatever Volley delivers reaches the callback. It then hides the waiting
 * dialog, so the callback runs while the dialog is still showing.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.HotKeywordModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class HotKeywordResponseListener implements Response.Listener {
    final ScenicApi.HotKeywordCallback callback;
    final BaseActivity activity;

    HotKeywordResponseListener(ScenicApi.HotKeywordCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        HotKeywordModel model = (HotKeywordModel) response;
        callback.onKeywordsLoaded(model);
        activity.hideWaitingDialog();
    }
}
