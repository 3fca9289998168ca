package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * The hall of services that can be subscribed.
 */
public interface HallDataView extends BaseView {
    void getHallDataResponse(com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem model);
}
