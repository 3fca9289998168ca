/*
 * Pull listener for the recommended-music list. Pulling down sends a new request through
 * fetchRecommendedMusic; pulling up does nothing, and the list enables only pull-down.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecMusicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecMusicFragment fragment;

    RecMusicRefreshListener(RecMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.fetchRecommendedMusic();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
