/*
 * Handles a failed request on the share-video screen. It hides the waiting dialog and shows the
 * error, then passes the activity to showClickFinish instead of finishing it.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class DoVideoShareLoadErrorListener implements com.android.volley.Response.ErrorListener {

  final DoVideoShareActivity activity;

  DoVideoShareLoadErrorListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    Utils.showError(activity, error);
    DoVideoShareActivity.showClickFinish(activity);
  }
}
