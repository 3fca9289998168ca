/*
 * On success, this hides the waiting dialog and records the request through AnalyCommand.onEvent
 * with 4 and a null error. It then calls HomeUserInfo.getInstance and passes the DoUserTaskItem to
 * handleTaskResult with 15. DoVideoTaskResponseListener passes 13 instead.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.DoUserTaskItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.AnalyCommand;

final class DoVideoTaskSuccessListener implements com.android.volley.Response.Listener {

  final DoVideoTaskActivity activity;

  DoVideoTaskSuccessListener(DoVideoTaskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(com.android.volley.Request request, Object response) {
    DoUserTaskItem taskItem = (DoUserTaskItem) response;
    activity.hideWaitingDialog();
    AnalyCommand.onEvent(4, request, null);
    HomeUserInfo.getInstance();
    DoVideoTaskActivity.handleTaskResult(activity, taskItem, 15);
  }
}
