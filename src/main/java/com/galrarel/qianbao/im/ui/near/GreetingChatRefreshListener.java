/*
 * Pulling the greeting chat list to refresh starts a new message load task on the activity's
 * executor and stores it as the activity's current task, replacing the earlier reference.
 */
package com.galrarel.qianbao.im.ui.near;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GreetingChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final GreetingChatActivity activity;

    GreetingChatRefreshListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.messageTask = activity.new LoadMessagesTask();
        activity.messageTask.executeOnExecutor(activity.executor);
    }
}
