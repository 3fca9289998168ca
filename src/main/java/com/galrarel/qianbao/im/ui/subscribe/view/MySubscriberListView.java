package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * The services the user subscribed.
 */
public interface MySubscriberListView extends BaseView {
    void getMySubscriberListResponse(com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean model);
}
