/*
 * Wraps the GiftItem array from the data node. Unlike GiftBoxList, it creates no list up front, so
 * getData returns null until setData runs.
 */
package com.galrarel.qianbao.im.model.near;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * 备注：此实体类为礼物列表的后台返回数据类型，解析数据data里面的数组类型; 实体：GiftItem
 */
public class SentGiftList extends QBDataModel {

    private ArrayList<GiftItem> data;

    public ArrayList<GiftItem> getData() {
        return data;
    }

    public void setData(ArrayList<GiftItem> data) {
        this.data = data;
    }

}
