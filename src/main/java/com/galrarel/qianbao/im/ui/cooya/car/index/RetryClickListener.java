/*
 * Both buttons of the search screen's empty view, the retry after a failed load and the one shown
 * for no data, rerun loadMerchants with the current keyword, page and filters.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

//重新加载点击回调
final class RetryClickListener implements EmptyViewLayout.ButtonClickListener {
    SearchMerchantActivity activity;

    RetryClickListener(SearchMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        SearchMerchantActivity.loadMerchants(activity);
    }

    @Override
    public final void noDataClickListener(View view) {
        SearchMerchantActivity.loadMerchants(activity);
    }
}
