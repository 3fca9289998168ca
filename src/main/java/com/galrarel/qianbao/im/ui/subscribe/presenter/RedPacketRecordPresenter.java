/*
 * isViewAttached requests the user's received red packets and, while the view is active, passes
 * the parsed RedPacketRecordBean to getRedPacketRecord. Errors go through the error path of
 * requestData.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.ui.subscribe.view.RedPacketRecordView;

/**
 * Loads the red packets the user received.
 */
public class RedPacketRecordPresenter extends BasePresenter<RedPacketRecordView> {
    public final void isViewAttached() {
        requestData("https://service-host.example/redpacket/record", null, com.galrarel.qianbao.im.model.subscriber.RedPacketRecordBean.class, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                getView().getRedPacketRecord((com.galrarel.qianbao.im.model.subscriber.RedPacketRecordBean) result);
            }
        });
    }
}
