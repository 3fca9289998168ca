/*
 * Records the click with NBSEventTrace, then closes the bottom dialog it was built with.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.BottomDialog;

/**
 * 关闭底部对话框
 */
final class DismissDialogClickListener implements View.OnClickListener {
  final GroupChatSettingActivity activity;
  final BottomDialog dialog;

  DismissDialogClickListener(GroupChatSettingActivity activity, BottomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    dialog.dismissDialog();
  }
}
