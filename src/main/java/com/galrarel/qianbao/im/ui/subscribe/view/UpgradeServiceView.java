/*
 * Receives the two answers of UpgradePresenter: the upgrade options from loadUpgradeServiceInfo
 * and the subscribed list from loadMySubscriberList.
 */
package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * Upgrading a subscribed service.
 */
public interface UpgradeServiceView extends BaseView {
    void getUpgreadServiceInfo(com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem data);
    void getMySubscriberListResponse(com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean listResponse);
}
