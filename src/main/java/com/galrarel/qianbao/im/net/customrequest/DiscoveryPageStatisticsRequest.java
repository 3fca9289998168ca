/*
 * Sends a discovery-page statistics hit. The constructor points the request at the stats image URL
 * with method code 0, and setData fills the parameters with the floor and module position, the
 * event type, a platform tag and a hashed device id, then hands them to setParams.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryPageStatisticsRequest extends WontHandleRequest {

    public DiscoveryPageStatisticsRequest() {
        super(0, "https://stats.example/v40/banner/event.jpg");
    }

    public void setData(String floorType, String floorIndex, String moduleIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType", "find");
        params.put("floorType", floorType);
        params.put("floorIndex", floorIndex);
        params.put("moduleIndex", moduleIndex);
        params.put("from", "android");
        // The device id is an MD5 hash of the IMEI read through the application instance, so the
        // raw IMEI never goes into the parameters.
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        setParams(params);
    }
}
