/*
 * Takes the parsed task detail for MyTaskProgressActivity, closes the waiting dialog, stores the
 * data in taskDetail and binds it to the screen.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;

final class TaskDetailResponseListener implements com.android.volley.Response.Listener {

    final MyTaskProgressActivity activity;

    TaskDetailResponseListener(MyTaskProgressActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        MyTaskDetailItem item = (MyTaskDetailItem) response;
        activity.hideWaitingDialog();
        // taskDetail is stored before binding, so the activity's other code sees the same object
        // that was displayed.
        activity.taskDetail = item.getData();
        activity.bindTaskDetail(activity.taskDetail);
    }
}
