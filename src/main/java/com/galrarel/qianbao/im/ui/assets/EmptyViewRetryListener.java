/*
 * Retry handler for the margin list's empty view: both the load-failed button and the no-data
 * button put the pull-to-refresh list back into its refreshing state.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewRetryListener implements EmptyViewLayout.ButtonClickListener {
    final TaskMarginFragment fragment;

    EmptyViewRetryListener(TaskMarginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadFailClickListener(View v) {
        // Same action as the no-data case, so a retry behaves alike after a failure and after an
        // empty result.
        this.fragment.refreshListView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View v) {
        this.fragment.refreshListView.setRefreshing();
    }
}
