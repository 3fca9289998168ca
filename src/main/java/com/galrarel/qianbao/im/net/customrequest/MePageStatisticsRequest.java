/*
 * Sends a home page field statistics event as a GET to a fixed statistics endpoint, with the
 * parameters built by setData.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MePageStatisticsRequest extends WontHandleRequest {

    public MePageStatisticsRequest() {
        super(0, "https://stats.example/v40/banner/event.jpg");
    }

    /**
     * Builds a new parameter map on each call; unlike the launch-advert request it carries no
     * timestamp, and position 3 is sent as the text "3".
     */
    public void setData(int position , String floorType, String fieldTag) {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType","HomePageFieldStatistics");
        params.put("position", String.valueOf(position));
        params.put("floorType", floorType);
        params.put("fieldTag", fieldTag);
        params.put("from", "android");
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        setParams(params);
    }

}
