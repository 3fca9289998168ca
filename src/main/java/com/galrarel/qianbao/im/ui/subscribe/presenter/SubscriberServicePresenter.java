/*
 * Issues two requests for one service id, the column list and the service info. Each request names
 * a response class and a callback that casts to that same class and forwards the result to the
 * ColumnListView.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnItem;
import com.galrarel.qianbao.im.ui.subscribe.view.ColumnListView;

public final class SubscriberServicePresenter extends BasePresenter<ColumnListView> {
    public final void requestColumnList(String serviceId) {
        // The id becomes the last path segment, so id 42 requests .../program/list/serviceId/42
        // and the reply is parsed as SubscriberColumnItem for ColumnListCallback.
        requestData("https://service-host.example/program/list/serviceId/" + serviceId, null, SubscriberColumnItem.class, new ColumnListCallback(this));
    }

    public final void requestServiceInfo(String serviceId) {
        // Same raw concatenation as above; the response parses as MySubscriberServiceBean and goes
        // to ServiceInfoCallback.
        requestData("https://service-host.example/service/info/" + serviceId, null, MySubscriberServiceBean.class, new ServiceInfoCallback(this));
    }
}
