/*
 * isViewAttached requests the user's subscribed services and passes the parsed
 * MySubscriberServiceBean to getMySubscriberListResponse. Unsubscribing is inherited, and its
 * answer reaches the view only if the view also implements UnsubscribeView.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.MySubscriberListView;

/**
 * Loads the services the user subscribed.
 */
public class MySubscriberPresenter extends UnsubscribePresenter<MySubscriberListView> {
    public final void isViewAttached() {
        requestData("https://service-host.example/service/mylist", null, com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getMySubscriberListResponse((com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean) result);
            }
        });
    }
}
