/*
 * Delivers fetched goods details for a share-order post to the SendGoodView. It is called after
 * the response listener confirms success and an attached view.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodItem;

/**
 * 该类表示商品详情已经获取的回调结果
 */
final class SendGoodDetailCallback implements ResultCallback<SendGoodItem> {
    final SendGoodsPresenter presenter;

    SendGoodDetailCallback(final SendGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final SendGoodItem sendGoodItem) {
        presenter.getView().onSendGoodSuccess(sendGoodItem);
    }
}
