package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A product found in outside shops.
 */
public class SearchShopInfo implements java.io.Serializable {
    private String stuffId;
    private String name;
    private String imgUrl;
    private String linkUrl;
    private String haohuoUrl;
    private String price;
    private String viewPrice;
    private String rebateValue;
    private String source;
    private String saleCount;
    private String haohuoScore;
    private CouponInfo coupon;

    public String getStuffId() {
        return stuffId;
    }

    public void setStuffId(String stuffId) {
        this.stuffId = stuffId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getHaohuoUrl() {
        return haohuoUrl;
    }

    public void setHaohuoUrl(String haohuoUrl) {
        this.haohuoUrl = haohuoUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getViewPrice() {
        return viewPrice;
    }

    public void setViewPrice(String viewPrice) {
        this.viewPrice = viewPrice;
    }

    public String getRebateValue() {
        return rebateValue;
    }

    public void setRebateValue(String rebateValue) {
        this.rebateValue = rebateValue;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getHaohuoScore() {
        return haohuoScore;
    }

    public void setHaohuoScore(String haohuoScore) {
        this.haohuoScore = haohuoScore;
    }

    public CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }
}
