/*
 * Reports a failed Volley request to the AdShareTaskListActivity: it shows the error, hides the
 * waiting dialog and calls onRefreshComplete on the activity's pull-to-refresh list, so the list
 * leaves its refreshing state after a failure.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.utils.Utils;

final class AdShareTaskListErrorListener implements com.android.volley.Response.ErrorListener {

  final AdShareTaskListActivity activity;

  AdShareTaskListErrorListener(AdShareTaskListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.Request<?> q, com.android.volley.VolleyError abstractError) {
    Utils.showError(activity, abstractError);
    activity.hideWaitingDialog();
    activity.pullToRefreshList.onRefreshComplete();
  }
}
