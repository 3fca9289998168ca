package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveGoodsShop implements Serializable {

    public String shopId;
    public String icon;
    public String shopName;
    public int goodsNum;
    public Object shopThumb;

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Object getShopThumb() {
        return shopThumb;
    }
}
