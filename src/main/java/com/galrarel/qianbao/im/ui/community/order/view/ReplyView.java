/*
 * Reply screen contract: an upload token arrives first, then the posted reply's response on
 * success.
 */
package com.galrarel.qianbao.im.ui.community.order.view;

import com.galrarel.qianbao.im.ui.community.order.beans.PostReplyResponse;
import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;

public interface ReplyView extends BaseView {
    void onReplyTokenReceived(QiNiuToken resp);

    void onReplySuccess(PostReplyResponse resp);
}
