/*
 * Hands a fetched upload token to the SendGoodView after the response listener has confirmed
 * success and an attached view.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;

final class SendGoodsTokenCallback implements ResultCallback<QiNiuToken> {
    final SendGoodsPresenter presenter;

    SendGoodsTokenCallback(final SendGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final QiNiuToken qiNiuToken) {
        presenter.getView().onSendTokenReceived(qiNiuToken);
    }
}
