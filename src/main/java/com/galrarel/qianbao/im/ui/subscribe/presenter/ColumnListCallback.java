/*
 * Delivers a column list result: the untyped result is cast to SubscriberColumnItem and handed to
 * the SubscriberServicePresenter's view.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnItem;

final class ColumnListCallback implements ResultCallback {
    final SubscriberServicePresenter presenter;

    ColumnListCallback(SubscriberServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        // The cast fails with a ClassCastException if the request was not parsed as
        // SubscriberColumnItem.
        this.presenter.getView().getColumnListResponse((SubscriberColumnItem) result);
    }
}
