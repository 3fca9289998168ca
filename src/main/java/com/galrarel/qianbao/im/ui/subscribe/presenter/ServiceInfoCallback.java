/*
 * Delivers a service info result: the untyped result is cast to MySubscriberServiceBean and passed
 * to the SubscriberServicePresenter's view via getServiceInfo.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;

final class ServiceInfoCallback implements ResultCallback {
    final SubscriberServicePresenter presenter;

    ServiceInfoCallback(SubscriberServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        this.presenter.getView().getServiceInfo((MySubscriberServiceBean) result);
    }
}
