package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem;

final class HomePageCallback implements ResultCallback {
    final HomePagePresenter presenter;

    HomePageCallback(HomePagePresenter paramHomePagePresenter) {
        this.presenter = paramHomePagePresenter;
    }

    @Override
    public final void onResult(Object paramObject) {
        // The cast matches the SubscriberHomeItem class requested in HomePagePresenter; keep the
        // two in step.
        this.presenter.getView().getHomePageInfoSuccess((SubscriberHomeItem) paramObject);
    }
}
