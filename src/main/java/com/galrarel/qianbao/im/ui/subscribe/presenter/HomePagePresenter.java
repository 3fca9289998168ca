package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem;
import com.galrarel.qianbao.im.ui.subscribe.view.HomePageView;

public final class HomePagePresenter extends UnsubscribePresenter<HomePageView> {
    /**
     * Despite its name this method sends the home page request rather than testing attachment.
     */
    public final void isViewAttached() {
        requestData("https://service-host.example/homepage/index", null, SubscriberHomeItem.class, new HomePageCallback(this));
    }
}
