/*
 * Handles a failed task request. It hides the waiting dialog, records the request and error
 * through AnalyCommand.onEvent with 4, shows the error, and then calls showClickFinish so the
 * screen stays open.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Utils;

final class DoVideoTaskRetryErrorListener implements com.android.volley.Response.ErrorListener {

  final DoVideoTaskActivity activity;

  DoVideoTaskRetryErrorListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    activity.hideWaitingDialog();
    AnalyCommand.onEvent(4, request, error);
    Utils.showError(activity.mContext, error);
    DoVideoTaskActivity.showClickFinish(activity);
  }
}
