/*
 * Reports a homepage field event to the stats URL. The two setData overloads each build a map of
 * event type, position, floor type, field tag, platform tag and hashed device id, then hand it to
 * setParams. The second overload also adds horizontalPosition.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.WontHandleRequest;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class HomepageStatisticsRequest extends WontHandleRequest {

    public HomepageStatisticsRequest() {
        super(0, "https://stats.example/v40/banner/event.jpg");
    }

    public void setData(int position, String floorType, String fieldTag) {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType", "HomePageFieldStatistics");
        // Positions are sent as decimal strings, so position 3 becomes "3".
        params.put("position", String.valueOf(position));
        params.put("floorType", floorType);
        params.put("fieldTag", fieldTag);
        params.put("from", "android");
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        setParams(params);
    }

    /**
     * Builds its own complete map instead of calling the three-argument overload, since that
     * overload would create and submit a map without horizontalPosition.
     */
    public void setData(int position, String floorType, String fieldTag, int horizontalPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("buriedType", "HomePageFieldStatistics");
        params.put("position", String.valueOf(position));
        params.put("floorType", floorType);
        params.put("fieldTag", fieldTag);
        // Sent as a decimal string like position, so 0 becomes "0".
        params.put("horizontalPosition", String.valueOf(horizontalPosition));
        params.put("from", "android");
        params.put("deviceId", MD5.getHashString(Utils.getImei(QianbaoApplication.getInstance())));
        setParams(params);
    }
}
