/*
 * Reports a launch-advert event as a GET to a fixed statistics endpoint; callers supply the query
 * data through setData.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LaunchAdvertStatisticsRequest extends WontHandleRequest {

    public LaunchAdvertStatisticsRequest() {
        super(0, "https://stats.example/v40/banner/event.jpg");
    }

    public void setData(String action , float staytime) {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType","mainpage_advertise");
        // The timestamp is the epoch time in milliseconds at the moment setData runs, so a reused
        // request carries the time of the last setData call.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("from", "android");
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        params.put("action", action);
        params.put("staytime", String.valueOf(staytime));
        setParams(params);
    }

}
