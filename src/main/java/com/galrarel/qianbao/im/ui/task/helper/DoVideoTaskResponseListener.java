/*
 * On a successful task request, this casts the response to DoUserTaskItem, hides the waiting
 * dialog, and passes the item to handleTaskResult with 13. DoVideoTaskSuccessListener passes 15 on
 * the same call.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.DoUserTaskItem;

final class DoVideoTaskResponseListener implements com.android.volley.Response.Listener {

  final DoVideoTaskActivity activity;

  DoVideoTaskResponseListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.android.volley.Request request, Object response) {

    DoUserTaskItem taskItem = (DoUserTaskItem) response;
    activity.hideWaitingDialog();
    DoVideoTaskActivity.handleTaskResult(activity, taskItem, 13);
  }
}
