/*
 * Handles a successful room-info response: it hides the waiting dialog, and if PublishController's
 * certification check passes it copies the vod id, cover URL and shop flag onto the controller. It
 * then loads any existing cover through CoverImageTarget and creates the room.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.live.LiveRoom;

/**
 * 注册获取直播间信息(含封面图片)的HTTP Response Listener.
 *
 */
final class CoverResponseListener implements Response.Listener {
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    CoverResponseListener(PublishController controller) {
        this.controller = controller;
    }

    // 返回直播间信息请求的回调
    @Override
    public final void onResponse(Request baseRequest, Object response) {
        LiveRoom bean = (LiveRoom) response;
        controller.activity.hideWaitingDialog();
        if (PublishController.checkCertification(controller, bean.getData())) {
            controller.liveInfo.setVodId(bean.getData().getVodId());
            controller.coverUrl = bean.getData().getSurfaceImg();
            // A flag of 0 sets shopChosen; any other value clears it before refreshGoodsCount
            // runs.
            controller.shopChosen = bean.getData().getFlag() == 0;
            controller.refreshGoodsCount();
            if (!TextUtils.isEmpty(controller.coverUrl)) {
                try {
                    // A Glide failure here is only logged, so room creation below still runs.
                    Glide.with(controller.activity).load(controller.coverUrl).asBitmap().centerCrop()
                            .into(new CoverImageTarget(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PublishController.createRoomWithoutCallbacks(controller);
        }
    }
}
