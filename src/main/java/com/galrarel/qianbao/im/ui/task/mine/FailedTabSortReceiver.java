/*
 * Reacts to task-change broadcasts for the failed tab by updating FailedTaskListFragment's static
 * sort settings and reloading that list from the top.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FailedTabSortReceiver extends BroadcastReceiver {
    final FailedTaskListFragment fragment;

    FailedTabSortReceiver(FailedTaskListFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing pageIndex defaults to 999 and is ignored.
        int pageIndex = intent.getIntExtra("pageIndex", 999);
        // Index 3 is what AcceptedTaskTabFragment sets for the failed page, so only then are new
        // sort values applied.
        if (pageIndex == 3) {
            FailedTaskListFragment.sortType = intent.getIntExtra("sortType", 0);
            FailedTaskListFragment.sortDirection = intent.getIntExtra("sortDirection", 0);
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        } else if (pageIndex == 0) {
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        }
    }
}
