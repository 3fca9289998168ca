/*
 * Delivers a home page result: the untyped result is cast to SubscriberHomeItem and passed to the
 * HomePagePresenter's view as a success.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem;

final class HomePageCallback implements ResultCallback {
    final HomePagePresenter presenter;

    HomePageCallback(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        this.presenter.getView().getHomePageInfoSuccess((SubscriberHomeItem) result);
    }
}
