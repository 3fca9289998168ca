/*
 * Click handler that scrolls SearchResultActivity's visible result list back to the top. It uses
 * the search fragment when from is 0 and the shop list fragment for any other value.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SearchResultRefreshListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.activity.from == 0) {
            this.activity.searchFragment.scrollToTop();
        } else {
            this.activity.shopListFragment.scrollToTop();
        }
    }
}
