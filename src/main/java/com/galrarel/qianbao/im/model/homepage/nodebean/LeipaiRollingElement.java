/*
 * Read-only record for one rolling auction item: name, market and current price as longs, picture,
 * type, start-time text, circle and auction counters, auction status, detail URL, description and
 * a RemainingTimer. No constructor or setter assigns the fields, so every value is filled from
 * outside these methods. The timer is the type CountDownTimerTypeAdapter builds from a millisecond
 * number.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.ui.homepage.countdown.RemainingTimer;

public class LeipaiRollingElement {

    private String goodsName;
    private long marketPrice;
    private long currentPrice;
    private String picUrl;
    private int type;
    private String startTimeDesc;
    private int circleTotal;
    private int circleStart;
    private int auctionTotal;
    private int auctionStart;
    private int auctionStatus;
    private String detailUrl;
    private String bms;
    private RemainingTimer remainingTime;

    public String getGoodsName() {
        return goodsName;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public int getCircleTotal() {
        return circleTotal;
    }

    public int getCircleStart() {
        return circleStart;
    }

    public int getAuctionTotal() {
        return auctionTotal;
    }

    public int getAuctionStart() {
        return auctionStart;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Returns the bms field; the getter name and the field name differ.
     */
    public String getDescription() {
        return bms;
    }

    /**
     * Returns remainingTime, which stays null if nothing assigned it.
     */
    public RemainingTimer getTimer() {
        return remainingTime;
    }

}
