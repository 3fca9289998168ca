/*
 * Handles both empty-view buttons, the load-failed one and the no-data one, in the same way: it
 * reloads the list from page 1, restarting the paging.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class RetryClickListener implements EmptyViewLayout.ButtonClickListener {

    final NewsListFragment fragment;

    RetryClickListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public final void loadFailClickListener(View view) {
        fragment.loadData(true);
    }

    @Override
    public final void noDataClickListener(View view) {
        fragment.loadData(true);
    }
}
