/*
 * Connects the merchant page's pull-to-refresh to requestRichesHome. It passes false for
 * autoRefresh so a user pull is told apart from broadcast and empty-button refetches, which pass
 * true.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MerchantRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MerchantFragment fragment;

    MerchantRefreshListener(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> view) {
        MerchantFragment.requestRichesHome(fragment, false);
    }
}
