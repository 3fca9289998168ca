/*
 * Passes a successful hot-search result directly to the presenter's HotSearchView. The response
 * listener calls it after checking success and that the view is attached.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.HotSearchItem;

final class HotSearchCallback implements ResultCallback<HotSearchItem> {
    final HotSearchPresenter presenter;

    HotSearchCallback(final HotSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final HotSearchItem hotSearchItem) {
        presenter.getView().showHotSearchItems(hotSearchItem);
    }
}
