/*
 * Sends POST requests for a ReplyView: one posts a reply built from a PostReplyRequest's
 * parameters, and one fetches an upload token. Each result arrives through its own callback,
 * PostReplyCallback or PostTokenCallback. Both calls do nothing without an active view.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyRequest;
import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyResponse;
import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;
import com.galrarel.qianbao.im.ui.community.order.view.ReplyView;

public final class PostReplyPresenter extends BasePresenter<ReplyView> {
    /**
     * 发表一条晒单评论
     */
    public final void postReply(PostReplyRequest request) {
        String url = "https://m.shop.example/sunaccount/postReply.jhtml";
        requestWithParams(url, request.getParams(), PostReplyResponse.class,
                new PostReplyCallback(this));
    }

    /**
     * 获取七牛的token
     */
    public final void requestToken() {
        String url = "https://m.shop.example/sunaccount/gettoken.jhtml";
        requestWithParams(url, null, QiNiuToken.class, new PostTokenCallback(this));
    }

}
