/*
 * Delivers a fetched upload token to the ReplyView once the response listener has found the
 * response successful and the view attached.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;

final class PostTokenCallback implements ResultCallback<QiNiuToken> {
    final PostReplyPresenter presenter;

    PostTokenCallback(final PostReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final QiNiuToken qiNiuToken) {
        presenter.getView().onReplyTokenReceived(qiNiuToken);
    }
}
