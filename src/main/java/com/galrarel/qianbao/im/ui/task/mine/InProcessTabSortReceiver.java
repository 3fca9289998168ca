/*
 * Reacts to task-change broadcasts for the in-process tab by updating its static sort settings and
 * reloading the list from the top.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class InProcessTabSortReceiver extends BroadcastReceiver {
    final InProcessTaskFragment fragment;

    InProcessTabSortReceiver(InProcessTaskFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Without the extra, pageIndex is 999 and neither branch runs.
        int pageIndex = intent.getIntExtra("pageIndex", 999);
        // Index 1 is the value AcceptedTaskTabFragment sets for the in-process page; only this
        // index changes the sort.
        if (pageIndex == 1) {
            InProcessTaskFragment.sortType = intent.getIntExtra("sortType", 0);
            InProcessTaskFragment.sortDirection = intent.getIntExtra("sortDirection", 0);
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        } else if (pageIndex == 0 || pageIndex == 7) {
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setRefreshingOnCreate(null);
        }
    }
}
