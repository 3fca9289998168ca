/*
 * Connects the pull gestures to loading. Pulling down calls ReceivedGiftListActivity.loadGifts
 * with true, and pulling up calls it with false. Both calls pass the activity this listener was
 * built with.
 */
package com.galrarel.qianbao.im.ui.near;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ReceivedGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ReceivedGiftListActivity activity;

    ReceivedGiftRefreshListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ReceivedGiftListActivity.loadGifts(activity, true);
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ReceivedGiftListActivity.loadGifts(activity, false);
    }
}
