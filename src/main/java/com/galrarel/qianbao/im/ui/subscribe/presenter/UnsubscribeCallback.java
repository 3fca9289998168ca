/*
 * Delivers an unsubscribe reply: the untyped result is cast to QBDataModel and passed to the
 * ColumnPresenter's view.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.net.http.QBDataModel;

final class UnsubscribeCallback implements ResultCallback {
    final ColumnPresenter presenter;

    UnsubscribeCallback(ColumnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        this.presenter.getView().unSubscribeReponse((QBDataModel) result);
    }
}
