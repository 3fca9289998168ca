/*
 * Volley error callback for following an official account: it closes the activity's waiting
 * dialog, then reports the error through Utils.showError using the activity's mContext.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 关注公众号失败。
 */
final class FollowErrorListener implements com.android.volley.Response.ErrorListener {
    final BaseHtmlActivity activity;

    FollowErrorListener(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
