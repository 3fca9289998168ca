package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.Utils;

final class RedPacketOpenErrorListener implements com.android.volley.u.a_2 {

    final ChatRedPacketView view;

    RedPacketOpenErrorListener(ChatRedPacketView chatRedPacketView) {
        view = chatRedPacketView;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        // Hides the waiting dialog first, then reports the request error.
        view.activity.hideWaitingDialog();
        Utils.showError(view.activity, error);
    }
}
