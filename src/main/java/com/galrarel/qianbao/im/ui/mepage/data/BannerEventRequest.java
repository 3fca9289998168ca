/*
 * Fixed event request to the banner event endpoint; FloorRequestBuilder sets its parameters and
 * delivery thread after construction.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.galrarel.qianbao.im.net.http.WontHandleRequest;

public final class BannerEventRequest extends WontHandleRequest {

    public BannerEventRequest() {
        super(0, "https://dig.analytics.example/v40/banner/event.jpg");
    }
}
