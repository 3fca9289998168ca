package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * On a load error, this shows the error and brings the operate button back so the user can try
 * again.
 */
final class DoVideoShareLoadErrorListener implements com.android.volley.u.a_2 {

  final DoVideoShareActivity activity;

  DoVideoShareLoadErrorListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    activity.hideWaitingDialog();
    Utils.showError(activity, error);
    DoVideoShareActivity.showClickFinish(activity);
  }
}
