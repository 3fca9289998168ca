/*
 * Reacts to task-change broadcasts for the completed tab by updating its static sort settings and
 * reloading the list from the top.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CompletedTabSortReceiver extends BroadcastReceiver {
    final CompletedTaskFragment fragment;

    CompletedTabSortReceiver(CompletedTaskFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra becomes 999, which matches neither branch, so the broadcast is ignored.
        int pageIndex = intent.getIntExtra("pageIndex", 999);
        // Index 2 is the value AcceptedTaskTabFragment sets for the completed page; only then are
        // the new sort values taken.
        if (pageIndex == 2) {
            CompletedTaskFragment.sortType = intent.getIntExtra("sortType", 0);
            CompletedTaskFragment.sortDirection = intent.getIntExtra("sortDirection", 0);
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        } else if (pageIndex == 0) {
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        }
    }
}
