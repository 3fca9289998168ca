package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;

public class SearProductItem extends ProductItem {

    /**
     * 商铺id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 商铺名字
     */
    private String shopName;

    /**
     * 商铺图片
     */
    private long spuThumb;

    /**
     * 累计成交数量
     */
    private long salesNumAggregated;

    /**
     * 商铺等级
     */
    private int currentLv;

    /**
     * 特殊日期
     */
    private String specialDay;

    /**
     * 是否为好货
     */
    private int isHaohuo;

    /**
     * 是否支持全额支付
     */
    private int qbaoBuy;

    /**
     * 好货得分
     */
    private String haohuoScore = "";

    /**
     * 好货url
     */
    private String haohuoUrl;
    
    /**
     * 是否属于新品；1-新品
     */
    private int newStatus;
    
    /**
     * Only "1" is documented; other values are stored unchanged.
     */
    private String fromSource;// 1:微信；

    private String advertorial;
    
    /**
     * 是否支持雷拍
     */
    private int hasLeiPai;
 
    /**
     * 是否支持包购
     */
    private int hasBaogou;

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setAdvertorial(String advertorial) {
        this.advertorial = advertorial;
    }

    /**
     * @return int return the isHaohuo
     */
    public int getIsHaohuo() {
        return isHaohuo;
    }

    /**
     * Only 1 counts as 好货; other nonzero values return false, unlike hasBaogou and hasLeiPai.
     */
    public boolean hasHaohuo() {
        return isHaohuo == 1;
    }

    /**
     * @param isHaohuo the isHaohuo to set
     */
    public void setIsHaohuo(int isHaohuo) {
        this.isHaohuo = isHaohuo;
    }

    /**
     * @return String return the haohuoScore
     */
    public String getHaohuoScore() {
        return haohuoScore;
    }

    /**
     * @param haohuoScore the haohuoScore to set
     */
    public void setHaohuoScore(String haohuoScore) {
        this.haohuoScore = haohuoScore;
    }

    /**
     * @return int return the newStatus
     */
    public int getNewStatus() {
        return newStatus;
    }

    /**
     * @param newStatus the newStatus to set
     */
    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    /**
     * @return int return the qbaoBuy
     */
    public int getQbaoBuy() {
        return qbaoBuy;
    }

    /**
     * @param qbaoBuy the qbaoBuy to set
     */
    public void setQbaoBuy(int qbaoBuy) {
        this.qbaoBuy = qbaoBuy;
    }

    /**
     * @return String return the specialDay
     */
    public String getSpecialDay() {
        return specialDay;
    }

    /**
     * @param specialDay the specialDay to set
     */
    public void setSpecialDay(String specialDay) {
        this.specialDay = specialDay;
    }

    /**
     * @return String return the haohuoUrl
     */
    public String getHaohuoUrl() {
        return haohuoUrl;
    }

    /**
     * @param haohuoUrl the haohuoUrl to set
     */
    public void setHaohuoUrl(String haohuoUrl) {
        this.haohuoUrl = haohuoUrl;
    }

    public long getSalesNumAggregated() {
        return salesNumAggregated;
    }

    public String getAdvertorial() {
        return advertorial;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getShopName() {
        return shopName;
    }

    public long getSpuThumb() {
        return spuThumb;
    }

    public int getCurrentLv() {
        return currentLv;
    }

    /**
     * Any nonzero value counts as supported.
     */
    public boolean hasBaogou() {
        return hasBaogou != 0;
    }
    
    /**
     * Same rule as hasBaogou: nonzero means yes.
     */
    public boolean hasLeiPai() {
        return hasLeiPai != 0;
    }

}
