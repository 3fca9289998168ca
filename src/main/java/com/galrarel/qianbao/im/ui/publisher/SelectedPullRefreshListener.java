/*
 * Chooses what pull-to-refresh loads based on activity.keyword, which SelectedTextWatcher writes.
 * With a null or empty keyword, pulling down reloads the featured list and pulling up loads its
 * next page. With a keyword, pulling down resets the search and pulling up loads more search
 * results.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.text.TextUtils;
import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SelectedPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SelectedPublisherActivity activity;

    SelectedPullRefreshListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        if (TextUtils.isEmpty(activity.keyword)) {
            SelectedPublisherActivity.reloadFeatured(activity);
            return;
        } else {
            activity.resetSearch();
            return;
        }
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        if (TextUtils.isEmpty(activity.keyword)) {
            SelectedPublisherActivity.loadMoreFeatured(activity);
            return;
        } else {
            SelectedPublisherActivity.loadMoreSearch(activity);
            return;
        }
    }
}
