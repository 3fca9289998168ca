/*
 * Tells the ReplyView that posting a reply succeeded and passes it the server's response. The
 * response listener calls it only for a successful response while the view is attached.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyResponse;

/**
 * 发表晒单评论成功的通知
 */
final class PostReplyCallback implements ResultCallback<PostReplyResponse> {
    final PostReplyPresenter presenter;

    PostReplyCallback(final PostReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final PostReplyResponse postReplyResponse) {
        presenter.getView().onReplySuccess(postReplyResponse);
    }
}
