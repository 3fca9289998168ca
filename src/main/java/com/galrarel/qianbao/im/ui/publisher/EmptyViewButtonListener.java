/*
 * Only the load-failure button acts. A click on the no-data button is ignored.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

/** "重新加载" after a failed load pulls the list again. */
final class EmptyViewButtonListener implements EmptyViewLayout.ButtonClickListener {
    final SearchPublisherActivity activity;

    EmptyViewButtonListener(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void noDataClickListener(View view) {
    }

    @Override
    public final void loadFailClickListener(View view) {
        activity.pullRefreshList.setRefreshingOnCreate(null);
    }
}
