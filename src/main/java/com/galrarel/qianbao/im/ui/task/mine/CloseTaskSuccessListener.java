/*
 * Runs after the close-task request succeeds in MyTaskProgressActivity: it dismisses the waiting
 * dialog, lets the activity finish its close handling, shows a success toast and leaves the
 * screen, then asks for fresh user info and notifies other screens.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CloseTaskSuccessListener implements com.android.volley.Response.Listener {

    final MyTaskProgressActivity activity;

    CloseTaskSuccessListener(MyTaskProgressActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        activity.onTaskClosed();
        ShowUtils.showToast(activity.mContext, activity.getString(R.string.close_task_sucess));
        activity.onBackPressed();
        QianBaoService.refreshHomeUserInfo(false);
        // The wallet change goes out only through LocalBroadcastManager, which reaches receivers
        // in this process; the task change uses the activity's regular sendBroadcast with
        // pageIndex 0.
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("wallet_changed"));
        Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
        intent.putExtra("pageIndex", 0);
        activity.sendBroadcast(intent);
    }
}
