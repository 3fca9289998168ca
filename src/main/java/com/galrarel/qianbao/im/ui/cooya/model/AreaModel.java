/*
 * Reply model for one goods area: an int type, a shop address and a list of goods. Each nested
 * GoodsBean carries an id, a name, an image, a price, a sold count, a link and an int flag.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class AreaModel extends QBDataModel {

    /**
     * Kept as a raw int; no value of it is interpreted here.
     */
    private int areaType;
    private String shopUrl;
    private List<GoodsBean> goods;

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One item in the area; like the outer model, it extends QBDataModel.
     */
    public static class GoodsBean extends QBDataModel {

        private int id;
        private String name;
        private String imgUrl;
        /**
         * The price is a String, so it is shown as sent and no arithmetic is done on it here.
         */
        private String price;
        /**
         * An int flag whose values are not checked anywhere here; it defaults to 0.
         */
        private int isQuan;
        /**
         * Also a String, like price, rather than a number.
         */
        private String soldCount;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIsQuan() {
            return isQuan;
        }

        public void setIsQuan(int isQuan) {
            this.isQuan = isQuan;
        }

        public String getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(String soldCount) {
            this.soldCount = soldCount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
