/*
 * Handles a failed request on the task-video screen. It hides the waiting dialog and shows the
 * error through the activity's context, then leaves the screen open with no further step.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class DoVideoTaskLoadErrorListener implements com.android.volley.Response.ErrorListener {

  final DoVideoTaskActivity activity;

  DoVideoTaskLoadErrorListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.Request<?> q, com.android.volley.VolleyError abstractError) {
    activity.hideWaitingDialog();
    Utils.showError(activity.mContext, abstractError);
  }
}
