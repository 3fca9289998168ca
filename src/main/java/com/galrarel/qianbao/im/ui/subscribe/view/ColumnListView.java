/*
 * A screen listing the columns of one service, which receives that column list and the service's
 * info.
 */
package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * The columns of one service.
 */
public interface ColumnListView extends BaseView {
    void getColumnListResponse(com.galrarel.qianbao.im.model.subscriber.SubscriberColumnItem item);
    void getServiceInfo(com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean subscriberServiceItem);
}
