package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * The subscribe assistant home page.
 */
public interface HomePageView extends UnsubscribeView {
    void getHomePageInfoSuccess(com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem subscriberHomeItem);
}
