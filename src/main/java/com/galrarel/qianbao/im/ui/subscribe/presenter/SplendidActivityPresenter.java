/*
 * isViewAttached requests the activity list and hands the parsed SplendidActivityBean to
 * getSplendidActivityList. The loading state, the error display and the active-view check all come
 * from requestData in BasePresenter.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.SplendidActivityView;

/**
 * Loads the activities of the subscribed services.
 */
public class SplendidActivityPresenter extends BasePresenter<SplendidActivityView> {
    public final void isViewAttached() {
        requestData("https://service-host.example/activity/list", null, com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getSplendidActivityList((com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean) result);
            }
        });
    }
}
