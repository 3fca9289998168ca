package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * Red packets the user received.
 */
public interface RedPacketRecordView extends BaseView {
    void getRedPacketRecord(com.galrarel.qianbao.im.model.subscriber.RedPacketRecordBean result);
}
