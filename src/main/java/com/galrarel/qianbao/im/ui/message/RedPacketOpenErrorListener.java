/*
 * Handles a failed red-packet open request: the waiting dialog is closed first, then the Volley
 * error is shown to the user through the view's activity.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.Utils;

final class RedPacketOpenErrorListener implements com.android.volley.Response.ErrorListener {

    final ChatRedPacketView view;

    RedPacketOpenErrorListener(ChatRedPacketView chatRedPacketView) {
        view = chatRedPacketView;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        view.activity.hideWaitingDialog();
        Utils.showError(view.activity, error);
    }
}
