/*
 * Turns a tap on a shown present into a dashboard request. The present entity's id, nickname and
 * avatar are copied into a fresh LiveUserInfo, which is then passed to the listener's
 * showUserDashboard.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import com.galrarel.qianbao.im.model.live.LiveUserInfo;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.components.Component;
import com.galrarel.qianbao.im.ui.live.components.present.PresentSlot;

final class PresentCallback implements PresentSlot.OnPresentClickListener {
  final ViewController viewController;

  final Component.PresentListener listener;

  PresentCallback(ViewController viewController, Component.PresentListener listener) {
    this.viewController = viewController;
    this.listener = listener;
  }

  @Override public final void onPresentClick(PresentEntity presentEntity) {
    // Any exception thrown by the entity getters or by the listener is printed and swallowed, so a
    // failing tap simply does nothing.
    try {
      LiveUserInfo liveUserInfo = new LiveUserInfo();
      liveUserInfo.setUserId(presentEntity.getId());
      liveUserInfo.setNickname(presentEntity.getNickname());
      liveUserInfo.setHeadImg(presentEntity.getAvatar());
      listener.showUserDashboard(liveUserInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
