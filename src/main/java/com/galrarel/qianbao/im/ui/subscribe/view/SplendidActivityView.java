package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * Activities of the subscribed services.
 */
public interface SplendidActivityView extends BaseView {
    void getSplendidActivityList(com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean result);
}
