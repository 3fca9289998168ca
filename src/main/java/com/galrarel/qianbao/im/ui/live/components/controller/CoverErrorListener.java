/*
 * Volley error callback for a request made by PublishController: it shows the error on the
 * controller's activity, then dismisses the waiting dialog so it does not stay open after a
 * failure.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 注册获取直播间信息的HTTP Error Listener.
 * 
 */
final class CoverErrorListener implements Response.ErrorListener {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    CoverErrorListener(PublishController controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(Request<?> baseRequest, VolleyError error) {
        Utils.showError(controller.activity, error);
        controller.activity.hideWaitingDialog();
    }
}
