package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * When the video share info fails to load, this shows the error and closes the screen.
 */
final class DoVideoShareErrorListener implements com.android.volley.u.a_2 {

  final DoVideoShareActivity activity;

  DoVideoShareErrorListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    activity.hideWaitingDialog();
    Utils.showError(activity, error);
    activity.finish();
  }
}
