/*
 * Handles the share-info reply. The waiting dialog is hidden and the returned data becomes the
 * controller's liveShare. The icon is then fetched through Glide as bytes, and success reaches
 * successListener only once ShareIconTarget receives them. A failed request skips the icon and
 * goes straight to the error listener.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.im.model.live.LiveShareResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

final class ShareResponseListener implements LiveCallback<LiveShareResponse> {
  final PublishController controller;

  final com.android.volley.Response.Listener successListener;

  final com.android.volley.Response.ErrorListener errorListener;

  ShareResponseListener(PublishController controller, com.android.volley.Response.Listener successListener,
      com.android.volley.Response.ErrorListener errorListener) {
    this.controller = controller;
    this.successListener = successListener;
    this.errorListener = errorListener;
  }

  @Override public final void onSuccess(final LiveShareResponse response) {
    LiveShareResponse liveShareResponse = (LiveShareResponse) response;
    controller.activity.hideWaitingDialog();
    // This must be set before the Glide load starts, because ShareIconTarget later writes the icon
    // bytes into this same object.
    controller.liveShare = liveShareResponse.getData();
    try {
      // Load the share icon as bytes before reporting success
      Glide.with(controller.activity).load(controller.liveShare.getIcon()).asBitmap()
          .toBytes().into(new ShareIconTarget(this, liveShareResponse));
    } catch (Exception e) {
      // If the icon load cannot start, the failure is logged and reported to errorListener.
      e.printStackTrace();
      if (errorListener != null) {
        errorListener.onErrorResponse(null, null);
      }
    }
  }

  /**
   * After the waiting dialog is hidden, the Volley error is forwarded unchanged with a null
   * request, and only if an error listener exists.
   */
  @Override public final void onError(com.android.volley.VolleyError error) {
    controller.activity.hideWaitingDialog();
    if (errorListener != null) {
      errorListener.onErrorResponse(null, error);
    }
  }
}
