/*
 * Reloads the feed list on each pull to refresh by starting a new feed-loading task of the list
 * screen.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.os.AsyncTask;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class FriendsCircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    FriendsCircleRefreshListener(FriendsCircleMessageListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        FriendsCircleMessageListActivity.LoadFeedsTask loadFeedsTask = activity.new LoadFeedsTask();
        // The task takes no arguments, so an empty Void array is passed.
        Void params[] = new Void[0];
        // When the task is an AsyncTask, it runs through the monitoring agent's execute wrapper;
        // otherwise it is executed directly.
        if(!(loadFeedsTask instanceof AsyncTask))
        {
            loadFeedsTask.execute(params);
        } else
        {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) loadFeedsTask, params);
        }
    }

    final FriendsCircleMessageListActivity activity;
}
