/*
 * Defines the banner event request with a fixed address. Callers fill its parameters through
 * BannerEventRequestBuilder before they queue it.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.net.http.WontHandleRequest;

/**
 * Banner的事件请求
 */
public final class BannerEventRequest
        extends WontHandleRequest {

    public BannerEventRequest() {
        super(0, "https://dig.example/v40/banner/event.jpg");
    }

}
