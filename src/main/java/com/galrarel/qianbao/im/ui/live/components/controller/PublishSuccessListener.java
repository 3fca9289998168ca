/*
 * Volley success callback for a publish request: it ignores the response body, dismisses the
 * waiting dialog and continues through PublishController.shareAndPublish.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 注册发布直播成功的回调.
 *
 */
final class PublishSuccessListener implements Response.Listener {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    PublishSuccessListener(PublishController controller) {
        this.controller = controller;
    }

    // 发布成功，关掉等待动画并继续发布流程
    @Override
    public final void onResponse(Request baseRequest,
            Object response) {
        controller.activity.hideWaitingDialog();
        // Runs after the hide, so this request's dialog is gone before the next step starts.
        controller.shareAndPublish();
    }
}
