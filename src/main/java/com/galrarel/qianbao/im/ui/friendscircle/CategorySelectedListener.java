/*
 * Reacts to the category spinner. When the selected position differs from the fragment's current
 * feed type, it cancels the fragment's in-flight feed requests and resets the cache timestamp. It
 * then shows the cached list for the new type from the top and starts a pull-from-start refresh.
 * The selected position is stored directly as feedType, so the order of items in the category list
 * must match the feed type numbers used by FriendsCircleCache.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 列表切换监听
 */
final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final SnsFragment fragment;

    CategorySelectedListener(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Reselecting the current category skips the whole reset, so the list and any pending
        // requests stay as they are.
        if(this.fragment.feedType != position) {
            // Cancelling all three requests keeps responses for the old category from filling the
            // list of the new one.
            if(this.fragment.refreshRequest != null) {
                this.fragment.refreshRequest.cancel();
            }

            if(this.fragment.loadMoreRequest != null) {
                this.fragment.loadMoreRequest.cancel();
            }

            if(this.fragment.pendingRequest != null) {
                this.fragment.pendingRequest.cancel();
            }

            this.fragment.pullRefreshList.onRefreshComplete();
            // Zero clears the stored refresh time, so no timestamp from the old category carries
            // over.
            FriendsCircleCache.setLastTime(0L);
            // feedType is updated before the list and setRefreshing, so both use the new category.
            this.fragment.feedType = position;
            this.fragment.feedAdapter.setCircles(FriendsCircleCache.getListByType(this.fragment.feedType));
            this.fragment.listView.setSelection(0);
            this.fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.fragment.pullRefreshList.setRefreshing();
        }

        MainTabActivity mainTab = this.fragment.mainTabActivity;
        this.fragment.getTitle();
        this.fragment.getTitle();
        int type = this.fragment.feedType;
        MainTabActivity.onEventMainThreadStub();
    }

    @Override
    public final void onNothingSelected(android.widget.AdapterView<?> parent) {
    }
}
