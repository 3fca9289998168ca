/*
 * Routes pull gestures on PhotoFindFragment's list to the loader chosen by its type: 0 uses
 * loadAllPhotos, 1 uses loadMyPhotos, and any other value does nothing. Pulling from the top
 * reloads page 1, and pulling from the bottom asks for the next page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * PhotoFindFragment 的下拉刷新 / 上拉加载监听
 */
final class PhotoFindRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final PhotoFindFragment outer;

    PhotoFindRefreshListener(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (this.outer.type == 0) {
            this.outer.loadAllPhotos(false);
        } else if (this.outer.type == 1) {
            this.outer.loadMyPhotos(false);
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (this.outer.type == 0) {
            this.outer.loadAllPhotos(true);
        } else if (this.outer.type == 1) {
            this.outer.loadMyPhotos(true);
        }
    }
}
