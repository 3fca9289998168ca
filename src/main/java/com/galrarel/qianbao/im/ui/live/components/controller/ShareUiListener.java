/*
 * QQ share UI listener in which only onError reacts, by showing a share-failed toast. Completion
 * and cancellation are ignored.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.utils.ShowUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ShareUiListener implements IUiListener {
  final PublishController controller;

  ShareUiListener(PublishController controller) {
    this.controller = controller;
  }

  @Override public void onComplete(Object response) {

  }

  @Override public void onError(UiError error) {
    ShowUtils.showToast("分享失败");
  }

  @Override public void onCancel() {

  }
}
