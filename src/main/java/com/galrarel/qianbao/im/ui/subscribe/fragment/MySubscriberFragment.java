/*
 * Shows the user's own subscribed service. The unsubscribe controls are turned on after the shared
 * list setup, and the presenter's response replaces the list with the single returned entry.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.ui.subscribe.presenter.MySubscriberPresenter;
import com.galrarel.qianbao.im.ui.subscribe.view.MySubscriberListView;

public class MySubscriberFragment
        extends SubscribeListFragment<MySubscriberPresenter>
        implements MySubscriberListView {

    public static MySubscriberFragment newInstance() {
        return new MySubscriberFragment();
    }

    @Override
    protected void setViews() {
        // super.setViews creates the adapter, so showUnsubscribe must come after it.
        super.setViews();
        showUnsubscribe();
    }

    @Override
    protected void requestData() {
        getPresenter().isViewAttached();
    }

    @Override
    public void getMySubscriberListResponse(MySubscriberServiceBean model) {
        addData(model.data);
    }


}
