/*
 * Models one market product: id, name, main image, price, shop user name, collection state, stock,
 * collection count and sales count. Two int flags are not stored as fields of their own. They are
 * read on each call from userServiceStr through UserServiceUtils.getFlag, with the arguments 1 and
 * 2. Equality follows productId, so a bare item built from only an id can be matched against a
 * fully filled one in list lookups such as contains or indexOf.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.utils.UserServiceUtils;

public class MarKetDetailItem {
    private String productId;

    private String productName;

    /**
     * 主图片地址
     */
    private String mainImg;

    /**
     * 商品价格
     */
    private String productPrice;

    /**
     * 店家名称
     */
    
    private String userName;

    /**
     * 收藏状态
     */
    private boolean collectStatus;
    
    /**
     * Stock is an int, while collectCount and salesNum below are kept as strings.
     */
    private int stockNum;
    
    private String collectCount;
    
    private String salesNum;
    private String userServiceStr;

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public MarKetDetailItem() {
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    /**
     * Recomputed from userServiceStr on every call with flag argument 1; nothing is cached.
     */
    public int getAuthentication() {
        return UserServiceUtils.getFlag(userServiceStr, 1);
    }
    
    /**
     * Although named like a boolean test, this returns an int, read from the same string with flag
     * argument 2.
     */
    public int isJia1Fa10() {
        return UserServiceUtils.getFlag(userServiceStr, 2);
    }

    /**
     * Leaves every other field at its default. That is enough for equals, which compares productId
     * only.
     */
    public MarKetDetailItem(String productID) {

        this.productId = productID;
    }

    /**
     * Sets only the id and the collection state, for example to mark one product collected or not
     * without loading its other details.
     */
    public MarKetDetailItem(String productID, boolean collectStatu) {

        this.productId = productID;
        this.collectStatus = collectStatu;
    }

    /**
     * Leaves out userName, stockNum, salesNum and userServiceStr.
     */
    @Override
    public String toString() {
        return "MarKetDetailItem [productId=" + productId + ", mainImg=" + mainImg + ", productName=" + productName
                + ", productPrice=" + productPrice + ", collectCount=" + collectCount + ", collectStatus="
                + collectStatus + "]";
    }

    /**
     * Items with the same productId are equal; otherwise it falls back to identity. A null
     * productId on the other item never matches by id. hashCode is not overridden, so
     * hash-based collections do not honour this equality.
     */
    @Override
    public boolean equals(Object o) {
        // For example, new MarKetDetailItem("7") and new MarKetDetailItem("7", true) are equal
        // even though their collectStatus differs.
        return (o instanceof MarKetDetailItem) && ((MarKetDetailItem) o).getProductId() != null
                && ((MarKetDetailItem) o).getProductId().equals(this.productId) ? true
                : super.equals(o);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
