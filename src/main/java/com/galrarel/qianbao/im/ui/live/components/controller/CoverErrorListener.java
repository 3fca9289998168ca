package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 注册获取直播间信息的HTTP Error Listener.
 * 
 */
final class CoverErrorListener implements u.a_2 {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    CoverErrorListener(PublishController controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(q<?> baseRequest, ab error) {
        // The waiting dialog is hidden on failure too, so the page never stays blocked after a
        // network error.
        Utils.showError(controller.activity, error);
        controller.activity.hideWaitingDialog();
    }
}
