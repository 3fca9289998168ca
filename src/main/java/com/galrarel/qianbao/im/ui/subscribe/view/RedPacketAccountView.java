package com.galrarel.qianbao.im.ui.subscribe.view;

/**
 * Public accounts that hand out red packets.
 */
public interface RedPacketAccountView extends BaseView {
    void getAllAccountList(com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean bean);
    void subscribeSuccess(com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean.RedPacketAccountItem item);
}
