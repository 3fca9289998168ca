/*
 * Resets the SendGoodView form after a successful submit. The raw ResultCallback type lets it
 * accept the plain QBDataModel result, which it ignores.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

/**
 * 提交发送商品的晒单成功的通知
 */
final class SendGoodsSuccessCallback implements ResultCallback {
    final SendGoodsPresenter presenter;

    SendGoodsSuccessCallback(final SendGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final Object qbDataModel) {
        presenter.getView().resetForm();
    }
}
