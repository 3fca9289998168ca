/*
 * Handles the LiveRoom reply. On success the room data is copied into the controller's liveInfo
 * and publishing finishes. On failure the waiting dialog closes and the error is shown.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.model.live.LiveRoom;
import com.galrarel.qianbao.im.model.live.RoomId;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class RoomCallback implements LiveCallback<LiveRoom> {
  final PublishController controller;

  RoomCallback(PublishController controller) {
    this.controller = controller;
  }

  @Override public final void onSuccess(LiveRoom response) {
    RoomId data = ((LiveRoom) response).getData();
    // All four room fields are copied into liveInfo before finishPublish runs, so it runs with the
    // new room data already in place.
    controller.liveInfo.setRoomId(data.getRoomId());
    controller.liveInfo.setVodId(data.getVodId());
    controller.liveInfo.setPublishUrl(data.getPublishUrl());
    controller.liveInfo.setImGroupcode(data.getImGroupcode());
    controller.activity.hideWaitingDialog();
    PublishController.finishPublish(controller);
  }

  @Override public final void onError(com.android.volley.VolleyError error) {
    controller.activity.hideWaitingDialog();
    Utils.showError(controller.activity, error);
  }
}
