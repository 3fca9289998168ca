/*
 * Volley error callback for the publish request: it dismisses the waiting dialog first and then
 * lets Utils.showError report the VolleyError on the controller's activity, the reverse order of
 * CoverErrorListener.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 注册发布直播失败的回调.
 *
 */
final class SaveProductsErrorListener implements Response.ErrorListener {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    SaveProductsErrorListener(PublishController controller) {
        this.controller = controller;
    }

    // 发布失败，关掉等待动画，显示失败
    @Override
    public final void onErrorResponse(Request<?> baseRequest, VolleyError error) {
        controller.activity.hideWaitingDialog();
        Utils.showError(controller.activity, error);
    }
}
