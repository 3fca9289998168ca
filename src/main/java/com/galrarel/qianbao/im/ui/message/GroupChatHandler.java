/*
 * Handles group chat screen messages. 2000 and 2001 set settingsVisible and show or hide menu item
 * 1. 2002 and 2003 finish the activity, and any other code is ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.os.Handler;
import android.os.Message;

/**
 * 群聊界面handler
 */
final class GroupChatHandler extends Handler {
  final GroupChatActivity activity;

  GroupChatHandler(GroupChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 2000: // 显示群设置菜单
        activity.settingsVisible = true;
        // The flag is stored even when optionsMenu is still null. The menu item is touched only
        // once the menu exists.
        if (activity.optionsMenu != null) activity.optionsMenu.findItem(1).setVisible(activity.settingsVisible);
        break;
      case 2001: // 隐藏群设置菜单
        activity.settingsVisible = false;
        if (activity.optionsMenu != null) activity.optionsMenu.findItem(1).setVisible(activity.settingsVisible);
        break;
      case 2002:
      case 2003:
        activity.finish();
        break;
    }
  }
}
