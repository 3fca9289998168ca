/*
 * Cancels chat notification 2 only when the marked-read count is positive. A count of zero or
 * below leaves notifications untouched.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.service.ChatNotificationManager;

final class UnreadRefreshTask implements Runnable {
  final GroupAssistantActivity.MarkReadTask owner;
  final int count;

  UnreadRefreshTask(GroupAssistantActivity.MarkReadTask owner, int count) {
    this.owner = owner;
    this.count = count;
  }

  @Override
  public final void run() {
    if (count > 0) ChatNotificationManager.cancelNotification(2);
  }
}
