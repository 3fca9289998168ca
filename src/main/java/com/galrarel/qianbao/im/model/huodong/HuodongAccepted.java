/*
 * Describes one accepted activity task and also wraps a page of them: data is a Page whose rows
 * are HuodongAccepted entries. Each getter returns its field as parsed. Absent ints stay 0 and
 * absent strings stay null.
 */
package com.galrarel.qianbao.im.model.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HuodongAccepted extends QBDataModel {

    public int days;
    public int finishDays;
    public String completeTime;
    public String closeTime;
    public String activityImg;
    /**
     * An int code whose values are not interpreted here.
     */
    public int planType;
    public String activityName;
    /**
     * reward is a String while extraReward is an int, so the two need different handling before
     * any sums.
     */
    public String reward;
    public int extraReward;
    public String margins;
    public String id;
    /**
     * Only set on the wrapper answer; entries inside rows normally leave it null.
     */
    public Page data;

    /** 分页数据：本页任务和下次请求带的时间戳 */
    public static class Page {
        /**
         * Null when the JSON has no rows field.
         */
        public ArrayList<HuodongAccepted> rows;
        public long timestamp;

        public ArrayList<HuodongAccepted> getRows() {
            return rows;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public Page getData() {
        return data;
    }

    public int getDays() {
        return days;
    }

    public int getExtraReward() {
        return extraReward;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public String getId() {
        return id;
    }

    public String getMargins() {
        return margins;
    }

    public int getPlanType() {
        return planType;
    }

    public String getReward() {
        return reward;
    }
}
