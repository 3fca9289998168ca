/*
 * Base for request beans; getParams returns null unless a subclass overrides it.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import java.util.Map;

public class BaseRequest {
    /**
     * 传递给服务器的参数
     */
    public Map<String, String> getParams() {
        return null;
    }
}
