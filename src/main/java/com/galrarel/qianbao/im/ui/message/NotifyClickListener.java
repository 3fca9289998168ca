/*
 * Records the click with NBSEventTrace, then opens GroupNotifyActivity from the group assistant
 * screen.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 查看最新通知
 */
final class NotifyClickListener implements View.OnClickListener {
  final GroupAssistantActivity activity;

  NotifyClickListener(GroupAssistantActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    GroupNotifyActivity.launch(activity);
  }
}
