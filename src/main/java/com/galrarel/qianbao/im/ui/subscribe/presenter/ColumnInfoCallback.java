/*
 * Delivers a column info result to the view: the untyped result is cast to ColumnResponse and
 * passed to the ColumnPresenter's view.
 */
package com.galrarel.qianbao.im.ui.subscribe.presenter;

import com.galrarel.qianbao.im.model.subscriber.ColumnResponse;

final class ColumnInfoCallback implements ResultCallback {
    final ColumnPresenter presenter;

    ColumnInfoCallback(ColumnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        // Any result type other than ColumnResponse fails here with a ClassCastException.
        this.presenter.getView().getColumnInfoResponse((ColumnResponse) result);
    }
}
