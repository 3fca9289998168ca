/*
 * isViewAttached requests the service hall and passes the parsed SubscriberServiceItem to
 * getHallDataResponse. Unsubscribing comes from UnsubscribePresenter.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.HallDataView;

/**
 * Loads the hall of services.
 */
public class HallPresenter extends UnsubscribePresenter<HallDataView> {
    public final void isViewAttached() {
        requestData("https://service-host.example/service/hall", null, com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getHallDataResponse((com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem) result);
            }
        });
    }
}
