/*
 * Retries the search from its empty-state view: both the load-failure and the no-data buttons call
 * loadData with true, the same call a pull-down refresh makes.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class SearchResultEmptyViewListener implements EmptyViewLayout.ButtonClickListener {
    
    final SearchResultActivity activity;

    SearchResultEmptyViewListener(SearchResultActivity a) {
        activity = a;
    }

    @Override
    public final void loadFailClickListener(View view) {
        activity.loadData(true);
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.loadData(true);
    }

}
