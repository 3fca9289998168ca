/*
 * Connects the sent gift list's pull gestures to loading. Pulling down calls
 * SentGiftListActivity.loadGifts with true, and pulling up calls it with false, passing this
 * listener's activity each time.
 */
package com.galrarel.qianbao.im.ui.near;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SentGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SentGiftListActivity activity;

    SentGiftRefreshListener(SentGiftListActivity activity) {
        this.activity = activity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        SentGiftListActivity.loadGifts(activity, true);
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        SentGiftListActivity.loadGifts(activity, false);
    }
}
