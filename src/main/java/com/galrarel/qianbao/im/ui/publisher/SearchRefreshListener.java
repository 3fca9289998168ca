/*
 * Routes the search screen's pull gestures to one of two data sets, chosen by whether
 * activity.keyword is empty: the featured accounts when it is empty, the keyword results when it
 * is not.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.text.TextUtils;
import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/** Pulling reloads (down) or pages on (up) the featured accounts, or the search results once there is a keyword. */
final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchPublisherActivity activity;

    SearchRefreshListener(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The keyword is read at pull time, so once the box has been cleared, a later pull goes
        // back to the featured accounts. A null keyword counts as empty too.
        if (TextUtils.isEmpty(activity.keyword)) {
            SearchPublisherActivity.loadFeaturedFromStart(activity);
        } else {
            activity.reload();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull up pages on the same data set that a pull down would reload.
        if (TextUtils.isEmpty(activity.keyword)) {
            SearchPublisherActivity.loadMoreFeatured(activity);
        } else {
            SearchPublisherActivity.loadMoreRecommend(activity);
        }
    }
}
