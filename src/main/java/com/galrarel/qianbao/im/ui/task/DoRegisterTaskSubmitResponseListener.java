package com.galrarel.qianbao.im.ui.task;

/**
 * The task is done: the reward screen opens, and the button opens it again later.
 */
final class DoRegisterTaskSubmitResponseListener implements com.android.volley.Response.Listener {

    final DoRegisterTaskActivity activity;

    DoRegisterTaskSubmitResponseListener(DoRegisterTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        DoRegisterTaskActivity.setNewUserTaskFinished(activity);
        DoRegisterTaskScuessActivity.start(activity.context, activity.registerTaskItem.getReward());
    }
}
