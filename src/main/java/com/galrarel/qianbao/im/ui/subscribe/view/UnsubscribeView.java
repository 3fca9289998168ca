package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * A screen that can unsubscribe a service.
 */
public interface UnsubscribeView extends BaseView {
    void unSubscribeReponse(com.galrarel.qianbao.im.net.http.QBDataModel data);
}
