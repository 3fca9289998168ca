/*
 * Records the click, closes the bottom dialog, then asks GroupChatSettingActivity to set the
 * current group's mode to 1. The group id is read from the activity at click time.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

/**
 * 关闭对话框并将群模式设为 1
 */
final class SetModeOneClickListener implements View.OnClickListener {
  final GroupChatSettingActivity activity;
  final BottomDialog dialog;

  SetModeOneClickListener(GroupChatSettingActivity activity, BottomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    dialog.dismissDialog();
    GroupChatSettingActivity.updateGroupMode(activity, activity.groupId, 1);
  }
}
