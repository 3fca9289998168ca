/*
 * Model for a P2C reward popup: an activity URL, a show flag and a list of reward items.
 * parseJsonObj is the only place shown that fills it. It reads everything from the "data" object
 * of a response and maps each list entry into a P2CRewardItem.
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2CReward extends QBDataModel {

    /**
     * 活动地址
     */
    public String url;

    /**
     * Boxed Boolean, so it stays null if parsing fails before "isShow" is read.
     */
    public Boolean isShow;

    /**
     * 奖励列表
     */
    public List<P2CRewardItem> listData = new ArrayList<P2CRewardItem>();

    public static class P2CRewardItem {
        /**
         * 活动名字
         */
        public String activeName;

        /**
         * 钱宝币的数量
         */
        public int qbbAmount;

        /**
         * 钱宝券的数量
         */
        public int bqAmount;

        /**
         * 抢红包次数
         */
        public int qhbAmount;
    }

    /**
     * Returns null only for a null response. Any missing key or wrong type throws JSONException,
     * which is caught and printed, and the partly filled object is still returned. For example,
     * with three list entries where the second lacks "coupon", listData holds just the first item
     * and the third is never read. A missing "data" yields an object with null url, null isShow
     * and an empty list.
     */
    public static P2CReward parseJsonObj(JSONObject response) {
        if (response == null)
            return null;
        
        P2CReward reward = new P2CReward();
        try {
            JSONObject data = response.getJSONObject("data");
            // isShow is read before url, so if "isShow" is missing then url also stays null.
            reward.isShow = data.getBoolean("isShow");
            reward.url = data.getString("url");
            JSONArray list = data.getJSONArray("list");
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject rewardItem = list.getJSONObject(i);
                    P2CRewardItem r = new P2CRewardItem();
                    r.activeName = rewardItem.getString("activeName");
                    // JSON key names differ from field names: amount goes to qbbAmount, coupon to
                    // bqAmount and redNum to qhbAmount.
                    r.qbbAmount = rewardItem.getInt("amount");
                    r.bqAmount = rewardItem.getInt("coupon");
                    r.qhbAmount = rewardItem.getInt("redNum");
                    // An item is added only after all four of its keys parsed, so listData never
                    // holds a half-filled item.
                    reward.listData.add(r);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return reward;
    }
}
