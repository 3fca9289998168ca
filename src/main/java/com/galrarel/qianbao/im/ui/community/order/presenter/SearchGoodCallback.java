/*
 * Shows goods search results on the SearchResultView. If a successful response carries null data,
 * it shows the response's message as a toast instead.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 搜索商品的回调
 */
final class SearchGoodCallback implements ResultCallback<SearchGoodItem> {
    final SearchPresenter presenter;

    SearchGoodCallback(final SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final SearchGoodItem searchGoodItem) {
        // Passing the success check does not guarantee data, so this branch keeps a null result
        // away from the view.
        if (searchGoodItem.data == null) {
            ShowUtils.showToast(presenter.getView().getContext(), searchGoodItem.getMessage());
        } else {
            presenter.getView().showGoodResults(searchGoodItem);
        }
    }
}
