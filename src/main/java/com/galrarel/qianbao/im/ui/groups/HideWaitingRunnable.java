/*
 * Posted to the UI thread by GroupDetailResponseListener to hide the scan screen's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.groups;

final class HideWaitingRunnable implements Runnable {
  final GroupDetailResponseListener listener;

  HideWaitingRunnable(GroupDetailResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void run() {
    listener.activity.hideWaitingDialog();
  }
}
