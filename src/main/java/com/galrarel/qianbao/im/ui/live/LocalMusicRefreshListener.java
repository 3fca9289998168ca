/*
 * Pull listener for the local-music list. Pulling down rereads saved music through loadLocalMusic,
 * which also stops the refresh header; pulling up does nothing.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class LocalMusicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LocalMusicFragment fragment;

    LocalMusicRefreshListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadLocalMusic();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
