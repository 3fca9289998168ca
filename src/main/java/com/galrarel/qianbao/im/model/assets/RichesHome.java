/*
 * Extends QBDataModel with asset-home figures: amounts, trades, total assets, order counts and an
 * isO2o flag. The data field holds a nested instance of the same type, which carries its own
 * separate copy of these figures.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class RichesHome extends QBDataModel {

    private String amounts;

    private String trades;

    private String totlaAssets;
    private OrderNums orderNums;

    /**
     * Has no setter here, so it stays false unless set by other means.
     */
    private boolean isO2o;
    /**
     * getData returns null until setData is called, and nesting can repeat to any depth.
     */
    private RichesHome data;
    public OrderNums getOrderNums() {
        return orderNums;
    }

    public void setOrderNums(OrderNums data) {
        this.orderNums = data;
    }


    public String getTotlaAssets() {
        return totlaAssets;
    }

    public void setTotlaAssets(String totlaAssets) {
        this.totlaAssets = totlaAssets;
    }

    public String getTrades() {
        return trades;
    }

    public void setTrades(String trades) {
        this.trades = trades;
    }

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public boolean isO2o() {
        return isO2o;
    }

    public RichesHome getData() {
        return data;
    }
    public void setData(RichesHome data){
        this.data = data;
    }
}
