/*
 * Volley error callback for the gift packet purchase request sent by PayPasswordClickListener. It
 * hides the activity's waiting dialog and shows the error through Utils.showError, and does not
 * touch the password prompt.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 购买请求发送失败
 */
final class PacketOrderErrorListener implements com.android.volley.Response.ErrorListener {

    final PacketPasswordDialog owner;
    final BaseActivity activity;

    PacketOrderErrorListener(PacketPasswordDialog owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
