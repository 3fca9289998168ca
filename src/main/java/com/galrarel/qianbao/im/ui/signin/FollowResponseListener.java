/*
 * Volley success callback for following an official account: it closes the activity's waiting
 * dialog and shows the follow-success toast, and it ignores the response body.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 在公众号主页上关注成功。
 */
final class FollowResponseListener implements com.android.volley.Response.Listener {
    final BaseHtmlActivity activity;

    FollowResponseListener(BaseHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(activity, R.string.follow_success);
    }
}
