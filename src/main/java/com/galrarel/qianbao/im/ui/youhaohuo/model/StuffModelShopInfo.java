/*
 * Holds a list of StuffModeluAdsInfo entries under the name shops. The constructor and setter
 * store the given list reference as is, and the getter returns that same reference.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.model;

import java.util.List;

public class StuffModelShopInfo {
    private List<StuffModeluAdsInfo> shops;

    public StuffModelShopInfo(List<StuffModeluAdsInfo> list) {
        this.shops = list;
    }

    public List<StuffModeluAdsInfo> getShops() {
        return this.shops;
    }

    public void setShops(List<StuffModeluAdsInfo> list) {
        this.shops = list;
    }
}
