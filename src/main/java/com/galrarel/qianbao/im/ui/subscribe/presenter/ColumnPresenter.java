/*
 * Column-detail presenter. Each method sends one request through requestData, with the id appended
 * to the path and no parameters, and hands the parsed answer to the matching ColumnDetailView
 * method. Nothing reaches the view while it is detached or inactive.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.ColumnDetailView;

/**
 * Loads one column, its details and its service; unsubscribes the column.
 */
public class ColumnPresenter extends BasePresenter<ColumnDetailView> {
    public final void requestColumnInfo(String programId) {
        requestData("https://service-host.example/program/info/" + programId, null, com.galrarel.qianbao.im.model.subscriber.ColumnResponse.class, new ColumnInfoCallback(this));
    }

    public final void requestColumnDetail(String programId) {
        requestData("https://service-host.example/program/detail/" + programId, null, com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The cast holds only because the same class was passed to requestData above, so
                // the two must change together.
                getView().getColumnDetailResponse((com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem) result);
            }
        });
    }

    public final void requestServiceInfo(String serviceId) {
        requestData("https://service-host.example/service/info/" + serviceId, null, com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getServiceInfoResponse((com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean) result);
            }
        });
    }

    public final void unsubscribeColumn(String programId) {
        // UnsubscribeCallback casts the answer to QBDataModel and calls unSubscribeReponse, which
        // ColumnDetailView has through UnsubscribeView.
        requestData("https://service-host.example/program/unsubscribe/" + programId, null, com.galrarel.qianbao.im.net.http.QBDataModel.class, new UnsubscribeCallback(this));
    }
}
