/*
 * On a successful share request, this casts the response to HuoDongShare, leaves the screen
 * through onBackPressed, and then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.huodong.HuoDongShare;

final class DoVideoShareSuccessListener implements com.android.volley.Response.Listener {

  final DoVideoShareActivity activity;

  DoVideoShareSuccessListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.android.volley.Request request, Object response) {
    HuoDongShare item = (HuoDongShare) response;
    item.getData();
    activity.onBackPressed();
    activity.hideWaitingDialog();
  }
}
