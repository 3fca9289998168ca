package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads from the top for page index 6 (the failed tab of HuodongTabFragment), after storing the sort settings, or for page index 7;
 * any other index, including the missing-extra default 999, is ignored.
 */
final class TaskSortReceiver extends BroadcastReceiver {

    final HuodongFailedFragment fragment;

    TaskSortReceiver(HuodongFailedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        int index = intent.getIntExtra("pageIndex", 999);
        if (index == 6) {
            // The sort settings are static, so every instance of the fragment shares them.
            HuodongFailedFragment.orderParam = intent.getIntExtra("sortType", 0);
            HuodongFailedFragment.orderType = intent.getIntExtra("sortDirection", 0);
            fragment.listView.setSelection(0);
            fragment.pullRefreshList.setRefreshingOnCreate(null);
        } else if (index == 7) {
            fragment.listView.setSelection(0);
            fragment.pullRefreshList.setRefreshingOnCreate(null);
        }
    }
}
