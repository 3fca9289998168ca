package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.model.live.LiveShareResponse;

/**
 * Receives the loaded icon bytes, attaches them to the share data, then reports the original
 * response.
 */
final class ShareIconTarget extends com.a.a.h.b.g<byte[]> {
  final ShareResponseListener parent;

  final LiveShareResponse response;

  ShareIconTarget(ShareResponseListener parent, LiveShareResponse response) {
    this.parent = parent;
    this.response = response;
  }

  @Override public final void a(byte[] iconBytes, com.a.a.h.a.c_2 animation) {
    parent.controller.liveShare.setIconBytes(iconBytes);
    if (parent.successListener != null) {
      parent.successListener.onResponse(null, response);
    }
  }
}
