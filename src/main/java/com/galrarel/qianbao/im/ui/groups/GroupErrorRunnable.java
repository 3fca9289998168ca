/*
 * Runs on the UI thread after a request from the scan result screen fails. It hides the waiting
 * dialog and shows the error.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class GroupErrorRunnable implements Runnable {
  final GroupErrorResponseListener listener;
  final com.android.volley.VolleyError error;

  GroupErrorRunnable(GroupErrorResponseListener listener, com.android.volley.VolleyError error) {
    this.listener = listener;
    this.error = error;
  }
  
  @Override
  public final void run() {
    listener.activity.hideWaitingDialog();
    Utils.showError(listener.activity.mContext, error);
    // A session-invalid error also sends the user to the login screen, after the error has been
    // shown.
    if (error instanceof SessionInvalidError)
      listener.activity.skipToLoginActivity(); 
  }
}
