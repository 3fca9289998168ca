/*
 * Shows topic search results on the SearchResultView. If a successful response carries null data,
 * it shows the response's message as a toast instead.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.SearchTopicItem;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 搜索话题的回调
 */
final class SearchTopicCallback implements ResultCallback<SearchTopicItem> {
    final SearchPresenter presenter;

    SearchTopicCallback(final SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final SearchTopicItem searchTopicItem) {
        // The success check does not guarantee data, so this branch keeps a null result away from
        // the view.
        if (searchTopicItem.data == null) {
            ShowUtils.showToast(presenter.getView().getContext(), searchTopicItem.getMessage());
        } else {
            presenter.getView().showTopicResults(searchTopicItem);
        }
    }
}
