/*
 * A statistics request with request method 0 and a fixed image URL. Its parameters are filled in
 * by StatRequestBuilder.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.galrarel.qianbao.im.net.http.WontHandleRequest;

public final class StatRequest
extends WontHandleRequest {
    public StatRequest() {
        super(0, "https://dig.shop.example/wap-site/images/goods_stuff.jpg");
    }
}
