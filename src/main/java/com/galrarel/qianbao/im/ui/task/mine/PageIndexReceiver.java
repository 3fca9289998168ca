/*
 * Receives broadcasts that make FailedTaskFragment reload. For page index 6 or 7 it scrolls the
 * list to the top and sets the pull-to-refresh list refreshing. Index 6 first stores the sort type
 * and direction carried in the intent.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PageIndexReceiver extends BroadcastReceiver {
    final FailedTaskFragment owner;

    PageIndexReceiver(FailedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields 999, which matches neither branch, so that broadcast does
        // nothing.
        int pageIndex = intent.getIntExtra("pageIndex", 999);
        if(pageIndex == 6) {
            // page 6 also carries a new sort order before reloading
            FailedTaskFragment.sortType = intent.getIntExtra("sortType", 0);
            FailedTaskFragment.sortDirection = intent.getIntExtra("sortDirection", 0);
            this.owner.listView.setSelection(0);
            this.owner.pullRefreshList.setRefreshingOnCreate(null);
        }
        else if(pageIndex == 7) {
            this.owner.listView.setSelection(0);
            this.owner.pullRefreshList.setRefreshingOnCreate(null);
        }
    }
}
