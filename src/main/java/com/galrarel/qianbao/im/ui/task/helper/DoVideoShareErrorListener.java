/*
 * Handles a failed request on the share-video screen. It hides the waiting dialog, shows the
 * error, and then finishes the activity instead of leaving it open.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class DoVideoShareErrorListener implements com.android.volley.Response.ErrorListener {

  final DoVideoShareActivity activity;

  DoVideoShareErrorListener(DoVideoShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    Utils.showError(activity, error);
    activity.finish();
  }
}
