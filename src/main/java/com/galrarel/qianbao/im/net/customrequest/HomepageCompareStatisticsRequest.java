/*
 * Sends a homepage version-compare statistics hit to the same stats URL as the other statistics
 * requests. setData adds only a fixed event type, the platform tag and an MD5-hashed device id.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class HomepageCompareStatisticsRequest extends WontHandleRequest {
    public HomepageCompareStatisticsRequest() {
        super(0, "https://stats.example/v40/banner/event.jpg");
    }

    public void setData() {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType", "HomePageVersionCompare");
        params.put("from", "android");
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        setParams(params);
    }
}
