/*
 * Requests the subscription home page and routes the parsed SubscriberHomeItem to the HomePageView
 * through HomePageCallback.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem;
import com.galrarel.qianbao.im.ui.subscribe.view.HomePageView;

public final class HomePagePresenter extends UnsubscribePresenter<HomePageView> {
    /**
     * Sends the home page request.
     */
    public final void requestHomePageInfo() {
        // No parameters are sent, and the response class here must match the cast in
        // HomePageCallback.
        requestData("https://service-host.example/homepage/index", null, SubscriberHomeItem.class, new HomePageCallback(this));
    }
}
