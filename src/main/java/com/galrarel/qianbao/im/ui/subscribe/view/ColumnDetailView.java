/*
 * Receives the three column-related answers of ColumnPresenter. Through UnsubscribeView it also
 * receives the column unsubscribe answer that UnsubscribeCallback delivers.
 */
package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * One column with its service.
 */
public interface ColumnDetailView extends UnsubscribeView {
    void getColumnDetailResponse(com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem item);
    void getColumnInfoResponse(com.galrarel.qianbao.im.model.subscriber.ColumnResponse response);
    void getServiceInfoResponse(com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean bean);
}
