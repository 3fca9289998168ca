/*
 * Shows community search results on the SearchResultView. If a successful response carries no
 * data, it shows a toast with the response's message instead.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 搜索社区的回调
 */
final class SearchCommunityCallback implements ResultCallback<SearchCommunityItem> {
    final SearchPresenter presenter;

    SearchCommunityCallback(final SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final SearchCommunityItem searchTopicItem) {
        // A response can pass the success check and still have null data, so the view gets a
        // message instead of an empty result.
        if (searchTopicItem.data == null) {
            ShowUtils.showToast(presenter.getView().getContext(), searchTopicItem.getMessage());
        } else {
            presenter.getView().showCommunityResults(searchTopicItem);
        }
    }
}
