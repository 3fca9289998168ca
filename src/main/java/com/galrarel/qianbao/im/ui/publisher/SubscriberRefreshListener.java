/*
 * Connects the two pull directions of the subscriber ListView to the activity. A pull down calls
 * refreshSubscribers and a pull up calls loadMoreSubscribers; the refresh view passed in is
 * unused.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新listener
 */
final class SubscriberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PublisherSubscriberActivity activity;

    SubscriberRefreshListener(PublisherSubscriberActivity publisherSubscriberActivity) {
        this.activity = publisherSubscriberActivity;
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshSubscribers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreSubscribers();
	}
}
