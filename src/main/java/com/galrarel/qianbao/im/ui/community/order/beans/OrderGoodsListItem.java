/*
 * Paged response of goods items: data carries the page number, page size, total pages and total
 * count alongside the list of GoodItemInfo entries.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 订单号物品列表Item
 */
public class OrderGoodsListItem extends QBDataModel {

    public DataBean data;

    public static class DataBean {

        public int totalPages;
        public int pageNumber;
        public int pageSize;
        public int total;
        public List<GoodItemInfo> list;


    }

}
