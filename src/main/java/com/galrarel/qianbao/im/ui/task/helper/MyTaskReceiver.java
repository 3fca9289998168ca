/*
 * On any broadcast it receives, scrolls the task list back to the top and starts a refresh,
 * whatever the intent holds.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyTaskReceiver extends BroadcastReceiver {
    final MyTaskHelperActivity activity;

    MyTaskReceiver(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.listView.setSelection(0);
        this.activity.refreshListView.setRefreshingOnCreate(null);
    }
}
