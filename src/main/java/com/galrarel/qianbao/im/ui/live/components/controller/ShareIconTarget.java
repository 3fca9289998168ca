/*
 * Glide target that receives the share icon as bytes and stores them on the controller's
 * liveShare. It then passes the saved share response, with a null request, to the parent's success
 * listener if one is set.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.model.live.LiveShareResponse;

final class ShareIconTarget extends com.bumptech.glide.request.target.SimpleTarget<byte[]> {
  final ShareResponseListener parent;

  final LiveShareResponse response;

  ShareIconTarget(ShareResponseListener parent, LiveShareResponse response) {
    this.parent = parent;
    this.response = response;
  }

  @Override public final void onResourceReady(byte[] iconBytes, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> animation) {
    parent.controller.liveShare.setIconBytes(iconBytes);
    if (parent.successListener != null) {
      parent.successListener.onResponse(null, response);
    }
  }
}
