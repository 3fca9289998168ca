/*
 * Retries loading when the empty view's load-failed button is tapped, by starting the
 * pull-to-refresh list's refresh with a null argument. The no-data button does nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class SelectedEmptyViewClickListener implements EmptyViewLayout.ButtonClickListener {

    final SelectedPublisherActivity activity;

    SelectedEmptyViewClickListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void loadFailClickListener(View view) {
        activity.pullToRefreshList.setRefreshingOnCreate(null);
    }

    public final void noDataClickListener(View view) {
    }
}
