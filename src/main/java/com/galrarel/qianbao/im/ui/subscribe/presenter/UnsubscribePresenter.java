/*
 * Adds service unsubscribing to BasePresenter for any view type. Screens whose interface lacks
 * unSubscribeReponse can still share it, and the answer is delivered only to views that can take
 * it.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.subscribe.view.BaseView;
import com.galrarel.qianbao.im.ui.subscribe.view.UnsubscribeView;

/**
 * Unsubscribes a service; a screen that is an {@link UnsubscribeView} gets the answer.
 */
public class UnsubscribePresenter<V extends BaseView> extends BasePresenter<V> {

    public final void unsubscribe(String serviceId) {
        requestData("https://service-host.example/service/unsubscribe/" + serviceId, null, QBDataModel.class,
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        // A view that is not an UnsubscribeView gets no answer, although
                        // requestData has already hidden its loading state.
                        if (getView() instanceof UnsubscribeView) {
                            ((UnsubscribeView) getView()).unSubscribeReponse((QBDataModel) result);
                        }
                    }
                });
    }
}
