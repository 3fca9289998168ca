/*
 * Extends ProductItem and overrides its id, price, name and main-image accessors so that they read
 * and write this subclass's own four fields. Because of dynamic dispatch, any call through these
 * accessors on a ProductSubItem, including calls from ProductItem's own code, uses these fields.
 */
package com.galrarel.qianbao.im.model.me;

import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;

public class ProductSubItem extends ProductItem {

    /**
     * These values are reached only through the overridden accessors. Code that touches
     * ProductItem state other than through these methods does not see them.
     */
    private long id;
    private String viewPrice;
    private String spuName;
    private String mainImg;

    @Override
    public String toString() {
        // Lists only the four fields declared here and none inherited from ProductItem.
        return "ProductSubItem{" +
                "id=" + id +
                ", viewPrice='" + viewPrice + '\'' +
                ", spuName='" + spuName + '\'' +
                ", mainImg='" + mainImg + '\'' +
                '}';
    }

    @Override
    public String getMainImg() {
        return mainImg;
    }

    @Override
    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getViewPrice() {
        return viewPrice;
    }

    @Override
    public void setViewPrice(String viewPrice) {
        this.viewPrice = viewPrice;
    }

    @Override
    public String getSpuName() {
        return spuName;
    }

    @Override
    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
