/*
 * Read-only record of one auction entry: goods name and image, a detail page address, and two
 * counters, signUped and surplusPersion.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

/**
 * @de 首页幸运拍LuckyAuctionInfo
 */
public class LuckyAuctionInfo {
    private String goodsImg;
    private int surplusPersion;
    private String detailUrl;
    private int signUped;
    private String goodsName;
    /**
     * Empty constructor. The fields start at null and 0, and no setters exist to change them.
     */
    public LuckyAuctionInfo(){

    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getSignUped(){
        return signUped;
    }

    public int getSurplusPersion(){
        return surplusPersion;
    }
}
