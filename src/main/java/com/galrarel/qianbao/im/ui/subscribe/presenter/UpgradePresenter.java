/*
 * Upgrade presenter with two independent loads, the subscribed list and the upgrade options, each
 * answered through its own UpgradeServiceView method.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.UpgradeServiceView;

/**
 * Loads what an upgrade needs: the subscribed services and the services to upgrade to.
 */
public class UpgradePresenter extends BasePresenter<UpgradeServiceView> {
    /**
     * Each load shows the loading state itself and hides it on its own answer. With both loads in
     * flight, the first answer hides it while the other request is still waiting.
     */
    public final void loadMySubscriberList() {
        requestData("https://service-host.example/service/mylist", null, com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getMySubscriberListResponse((com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean) result);
            }
        });
    }

    public final void loadUpgradeServiceInfo() {
        requestData("https://service-host.example/service/upgrade", null, com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getUpgreadServiceInfo((com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem) result);
            }
        });
    }
}
